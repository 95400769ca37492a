package app.data.dao;

import android.database.Cursor;

import a.a.a.a.a_2;
import b.e.e_2;
import b.t.i_2;
import b.t.o.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class GroupsWithLettersQuery implements Callable {
    public final GroupDaoImpl dao;
    public final i_2 statement;

    public GroupsWithLettersQuery(GroupDaoImpl dao, i_2 statement){
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // The group rows and their letters are read in one transaction so they come from the same
        // state.
        this.dao.database.beginTransaction();
        try {
            final Cursor _cursor = b_2.a(this.dao.database, statement, true, null);
            try {
                final int _cursorIndexOfId = a_2.A(_cursor, "id");
                final int _cursorIndexOfNumStrokes = a_2.A(_cursor, "numStrokes");
                final int _cursorIndexOfName = a_2.A(_cursor, "name");
                final e_2<ArrayList<LetterEntity>> _collectionLetters = new e_2<>(10);
                // First pass only collects the distinct group ids as keys; duplicate ids share one
                // list.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<LetterEntity> _tmpLettersCollection = _collectionLetters.f(_key);
                        if (_tmpLettersCollection == null) {
                            _tmpLettersCollection = new ArrayList<>();
                            _collectionLetters.i(_key, _tmpLettersCollection);
                        }
                    }
                }
                // Rewinds so the second pass sees the rows again after the letters are loaded.
                _cursor.moveToPosition(-1);
                dao.loadLetters(_collectionLetters);
                final ArrayList<GroupWithLetters> _result = new ArrayList<GroupWithLetters>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final GroupWithLetters _item;
                    final GroupEntity _tmpGroup;
                    // A row with all three columns null gives a null group but still adds an item.
                    if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNumStrokes) && _cursor.isNull(_cursorIndexOfName))) {
                        _tmpGroup = new GroupEntity();
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfId);
                        _tmpGroup.groupId = _tmp;
                        final int _tmp_1;
                        // numStrokes and name are read but not stored on the group.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNumStrokes);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfName);
                    } else {
                        _tmpGroup = null;
                    }
                    ArrayList<LetterEntity> _tmpLettersCollection_1 = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _key_1 = _cursor.getLong(_cursorIndexOfId);
                        _tmpLettersCollection_1 = _collectionLetters.f(_key_1);
                    }
                    // A group without letters gets an empty list, never null.
                    if (_tmpLettersCollection_1 == null) {
                        _tmpLettersCollection_1 = new ArrayList<LetterEntity>();
                    }
                    _item = new GroupWithLetters();
                    _item.group = _tmpGroup;
                    _item.letters = _tmpLettersCollection_1;
                    _result.add(_item);
                }
                // Marks the transaction successful; the finally block ends it either way.
                this.dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }

    @Override
    public void finalize() {
        // Releases the statement when this object is collected.
        statement.P();
    }
}
