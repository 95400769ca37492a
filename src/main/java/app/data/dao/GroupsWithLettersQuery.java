/*
 * Callable behind the all-groups LiveData. Within one transaction it walks the group cursor twice.
 * The first pass gathers distinct group ids into a map of empty lists for GroupDaoImpl.loadLetters
 * to fill, and the second builds one GroupWithLetters per row from those lists. The statement it
 * holds is reused on every call and released in finalize.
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
public class GroupsWithLettersQuery implements Callable {
    public final GroupDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public GroupsWithLettersQuery(GroupDaoImpl dao, RoomSQLiteQuery statement){
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.dao.database, statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfNumStrokes = CursorUtil.getColumnIndexOrThrow(_cursor, "numStrokes");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                // Keys are group ids read from the cursor; 10 is only a starting capacity.
                final LongSparseArray<ArrayList<LetterEntity>> _collectionLetters = new LongSparseArray<>(10);
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<LetterEntity> _tmpLettersCollection = _collectionLetters.get(_key);
                        // A repeated id reuses its list, so duplicate rows share one letters list.
                        if (_tmpLettersCollection == null) {
                            _tmpLettersCollection = new ArrayList<>();
                            _collectionLetters.put(_key, _tmpLettersCollection);
                        }
                    }
                }
                // Rewinds to before the first row so the second loop visits every row again.
                _cursor.moveToPosition(-1);
                // Must run between the two passes, because the lists looked up below are the ones
                // it fills.
                dao.loadLetters(_collectionLetters);
                final ArrayList<GroupWithLetters> _result = new ArrayList<GroupWithLetters>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final GroupWithLetters _item;
                    final GroupEntity _tmpGroup;
                    // The group is null only when id, numStrokes and name are all NULL.
                    if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNumStrokes) && _cursor.isNull(_cursorIndexOfName))) {
                        _tmpGroup = new GroupEntity();
                        _tmpGroup.groupId = _cursor.getInt(_cursorIndexOfId);
                        _cursor.getInt(_cursorIndexOfNumStrokes);
                        _cursor.getString(_cursorIndexOfName);
                    } else {
                        _tmpGroup = null;
                    }
                    ArrayList<LetterEntity> _tmpLettersCollection_1 = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key_1 = _cursor.getLong(_cursorIndexOfId);
                        _tmpLettersCollection_1 = _collectionLetters.get(_key_1);
                    }
                    // A NULL id leaves letters as a new empty list rather than null.
                    if (_tmpLettersCollection_1 == null) {
                        _tmpLettersCollection_1 = new ArrayList<LetterEntity>();
                    }
                    _item = new GroupWithLetters();
                    _item.group = _tmpGroup;
                    _item.letters = _tmpLettersCollection_1;
                    _result.add(_item);
                }
                // Marked successful only once every row is built; an exception skips this, so
                // endTransaction ends the transaction without committing.
                this.dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Returns the statement to Room's pool once this Callable is collected, so it stays valid for
     * every call before that.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
