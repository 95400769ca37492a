/*
 * Callable behind the single-group LiveData. In a transaction it collects the ids of the returned
 * group rows into a map of empty lists, rewinds, and lets GroupDaoImpl.loadLetters fill them with
 * matching letters. It then wraps the first row and its letters in a GroupWithLetters, or returns
 * null when no group matches. Its bound statement is reused on every recompute until finalize
 * releases it.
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
public class SingleGroupQuery implements Callable {
    public final GroupDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SingleGroupQuery(GroupDaoImpl dao, RoomSQLiteQuery statement){
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.dao.database, statement, true, null);
            try {
                // A missing id, numStrokes or name column throws here, before any row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfNumStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "numStrokes");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                // Holds at most one key, because the query filters on the primary key id.
                final LongSparseArray<ArrayList<LetterEntity>> _collectionLetters = new LongSparseArray<>(10);
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<LetterEntity> _tmpLettersCollection = _collectionLetters.get(_key);
                        if (_tmpLettersCollection == null) {
                            _tmpLettersCollection = new ArrayList<>();
                            _collectionLetters.put(_key, _tmpLettersCollection);
                        }
                    }
                }
                _cursor.moveToPosition(-1);
                // Fills the map's lists in place; with an empty map, loadLetters returns without
                // querying.
                dao.loadLetters(_collectionLetters);
                final GroupWithLetters _result;
                // An empty cursor means no group has the requested id, which gives a null result.
                if(_cursor.moveToFirst()) {
                    final GroupEntity _tmpGroup;
                    // The group entity is null only if id, numStrokes and name are all NULL.
                    if (! (_cursor.isNull(_cursorIndexOfId) &&  _cursor.isNull(_cursorIndexOfNumStrokes) && _cursor.isNull(_cursorIndexOfName))) {
                        _tmpGroup = new GroupEntity();
                        _tmpGroup.groupId = _cursor.getInt(_cursorIndexOfId);
                        _cursor.getInt(_cursorIndexOfNumStrokes);
                        _cursor.getString(_cursorIndexOfName);
                    } else {
                        _tmpGroup = null;
                    }
                    ArrayList<LetterEntity> _tmpLettersCollection_1 = null;
                    // The letters list is looked up by the same id key used in the first pass; a
                    // NULL id yields a new empty list.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key_1 = _cursor.getLong(_cursorIndexOfId);
                        _tmpLettersCollection_1 = _collectionLetters.get(_key_1);
                    }
                    if (_tmpLettersCollection_1 == null) {
                        _tmpLettersCollection_1 = new ArrayList<LetterEntity>();
                    }
                    _result = new GroupWithLetters();
                    _result.group = _tmpGroup;
                    _result.letters = _tmpLettersCollection_1;
                } else {
                    _result = null;
                }
                // Commits only after the result is built; an exception leaves it unmarked and
                // endTransaction ends it.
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
     * Releases the statement only once this Callable is garbage-collected, since each recompute
     * reuses it.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
