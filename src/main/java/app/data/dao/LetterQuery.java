/*
 * Callable that runs its given statement inside a transaction and maps only the first row to a
 * LetterEntity. It returns null when there are no rows and ignores any later rows. The statement
 * is released in finalize, after its last use.
 */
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
            final Cursor _cursor = DBUtil.query(this.dao.database, statement, false, null);
            try {
                // getColumnIndexOrThrow throws when a column is missing, so the statement must
                // select id, groupId, letter, pronounce and translation.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
                final int _cursorIndexOfPronounce = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounce");
                final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
                final LetterEntity _result;
                // moveToFirst returns false on an empty result, which yields null rather than an
                // exception.
                if(_cursor.moveToFirst()) {
                    _result = new LetterEntity();
                    _result.letterId = _cursor.getInt(_cursorIndexOfId);
                    _result.groupId = _cursor.getInt(_cursorIndexOfGroupId);
                    _result.letterText = _cursor.getString(_cursorIndexOfLetter);
                    _result.pronounce = _cursor.getString(_cursorIndexOfPronounce);
                    _cursor.getString(_cursorIndexOfTranslation);
                } else {
                    _result = null;
                }
                // Set after mapping, so a failure while reading leaves the transaction uncommitted
                // when endTransaction runs.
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
        statement.release();
    }
}
