/*
 * Callable that loads one letter with its paths. Within a transaction it reads the letter cursor,
 * collects letter ids into a map of empty LetterPath lists, rewinds and lets
 * LetterPathDao.fetchRelationshipPaths act on that map. It then builds a LetterWithPaths from the
 * first row only, or returns null when the cursor is empty. The statement is reused on each call
 * and released in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class LetterWithPathsQuery implements Callable {
    public final LetterPathDao dao;
    public final RoomSQLiteQuery statement;

    public LetterWithPathsQuery(LetterPathDao dao, RoomSQLiteQuery statement){
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.dao.database, statement, true, null);
            try {
                // Each index lookup throws if the statement did not select that column.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
                final int _cursorIndexOfPronounce = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounce");
                final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
                final LongSparseArray<ArrayList<LetterPath>> _collectionPaths = new LongSparseArray<ArrayList<LetterPath>>(10);
                while (_cursor.moveToNext()) {
                    // Keys are letter ids here, so fetchRelationshipPaths fills paths per letter.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<LetterPath> _tmpPathsCollection = _collectionPaths.get(_key);
                        // Duplicate letter ids share one list.
                        if (_tmpPathsCollection == null) {
                            _tmpPathsCollection = new ArrayList<>();
                            _collectionPaths.put(_key, _tmpPathsCollection);
                        }
                    }
                }
                // Rewinds to before the first row after the collecting pass.
                _cursor.moveToPosition(-1);
                // Runs before the result is built. The lists it receives are the same objects
                // later placed in the result, so anything added to them shows up there.
                dao.fetchRelationshipPaths(_collectionPaths);
                final LetterWithPaths _result;
                // Ids were collected from every row, but only the first row becomes the result.
                if(_cursor.moveToFirst()) {
                    final LetterEntity _tmpLetter;
                    // The letter is null only when all five selected columns are NULL; a row with
                    // any value yields a LetterEntity.
                    if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfLetter) && _cursor.isNull(_cursorIndexOfPronounce) && _cursor.isNull(_cursorIndexOfTranslation))) {
                        _tmpLetter = new LetterEntity();
                        _tmpLetter.letterId = _cursor.getInt(_cursorIndexOfId);
                        _tmpLetter.groupId = _cursor.getInt(_cursorIndexOfGroupId);
                        _tmpLetter.letterText = _cursor.getString(_cursorIndexOfLetter);
                        _tmpLetter.pronounce = _cursor.getString(_cursorIndexOfPronounce);
                        _cursor.getString(_cursorIndexOfTranslation);
                    } else {
                        _tmpLetter = null;
                    }
                    ArrayList<LetterPath> _tmpPathsCollection_1 = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key_1 = _cursor.getLong(_cursorIndexOfId);
                        _tmpPathsCollection_1 = _collectionPaths.get(_key_1);
                    }
                    // A NULL id gives an empty paths list instead of null.
                    if (_tmpPathsCollection_1 == null) {
                        _tmpPathsCollection_1 = new ArrayList<>();
                    }
                    _result = new LetterWithPaths();
                    _result.letter = _tmpLetter;
                    _result.paths = _tmpPathsCollection_1;
                } else {
                    // With no rows the result is null, and the transaction is still marked
                    // successful below.
                    _result = null;
                }
                // Commits after the result is built; endTransaction ends it in every case.
                dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Returns the statement to Room's pool when this Callable is collected.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
