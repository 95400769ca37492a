package app.data.dao;

import android.database.Cursor;

import a.a.a.a.a_2;
import b.t.i_2;
import b.t.o.b_2;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class LetterQuery implements Callable {
    public final LetterPathDao dao;
    public final i_2 statement;

    public LetterQuery(LetterPathDao dao, i_2 statement){
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            // No paths are loaded here, so a single read inside the transaction is enough.
            final Cursor _cursor = b_2.a(this.dao.database, statement, false, null);
            try {
                final int _cursorIndexOfId = a_2.A(_cursor, "id");
                final int _cursorIndexOfGroupId = a_2.A(_cursor, "groupId");
                final int _cursorIndexOfLetter = a_2.A(_cursor, "letter");
                final int _cursorIndexOfPronounce = a_2.A(_cursor, "pronounce");
                final int _cursorIndexOfTranslation = a_2.A(_cursor, "translation");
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
        statement.P();
    }
}
