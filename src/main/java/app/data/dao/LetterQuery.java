package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class LetterQuery implements Callable {
    public final LetterPathDao dao;
    public final RoomSQLiteQuery statement;

    public LetterQuery(LetterPathDao dao, RoomSQLiteQuery statement){
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            // No paths are loaded here, so a single read inside the transaction is enough.
            final Cursor _cursor = DBUtil.query(this.dao.database, statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
                final int _cursorIndexOfPronounce = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounce");
                final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
                final LetterEntity _result;
                // Only the first row is read; further rows are ignored.
                if(_cursor.moveToFirst()) {
                    _result = new LetterEntity();
                    final int _tmp;
                    // A null id or groupId reads back as 0 through getInt.
                    _tmp = _cursor.getInt(_cursorIndexOfId);
                    _result.letterId = _tmp;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfGroupId);
                    _result.groupId = _tmp_1;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfLetter);
                    _result.letterText = _tmp_2;
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfPronounce);
                    _result.pronounce = _tmp_3;
                    final String _tmp_4;
                    // The translation is read but not kept on the entity.
                    _tmp_4 = _cursor.getString(_cursorIndexOfTranslation);
                } else {
                    _result = null;
                }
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
        statement.release();
    }
}
