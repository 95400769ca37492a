package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Loads at most one letter from the first row of the query result, returning null when the query
 * yields no rows.
 */
public class LetterLoader implements Callable{

    public final LetterPathDao dao;
    public final b.t.i_2 query;

    public LetterLoader(LetterPathDao dao, b.t.i_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // Everything below runs inside one transaction, and the finally block always closes it,
        // even if reading the cursor throws.
        this.dao.database.beginTransaction();
        LetterEntity _entity;
        try {
            androidx.room.RoomDatabase database = dao.database;
            b.t.i_2 query = this.query;
            _entity = null;
            final Cursor _cursor = b.t.o.b_2.a(database, query, false, null);
            try {
                final int _cursorIndexOfId = a.a.a.a.a_2.A(_cursor, "id");
                final int _cursorIndexOfGroupId = a.a.a.a.a_2.A(_cursor, "groupId");
                final int _cursorIndexOfLetterText = a.a.a.a.a_2.A(_cursor, "letter");
                final int _cursorIndexOfPronunciation = a.a.a.a.a_2.A(_cursor, "pronounce");
                final int _cursorIndexOfTranslation = a.a.a.a.a_2.A(_cursor, "translation");

                if (_cursor.moveToFirst()) {
                    _entity = new LetterEntity();
                    _entity.letterId = _cursor.getInt(_cursorIndexOfId);
                    _entity.groupId = _cursor.getInt(_cursorIndexOfGroupId);
                    _entity.letterText = _cursor.getString(_cursorIndexOfLetterText);
                    _entity.pronounce = _cursor.getString(_cursorIndexOfPronunciation);
                    // the translation is read but not kept
                    _cursor.getString(_cursorIndexOfTranslation);
                }
                // The transaction is marked only after every column has been read, so a failure
                // partway through never marks it.
                this.dao.database.setTransactionSuccessful();
            } finally {
                _cursor.close();
            }
        } finally {
           this.dao.database.endTransaction();
        }
        return _entity;
    }

    @Override
    public void finalize() {
        // The query is released only when this loader is garbage collected, not after call
        // returns.
        query.P();
    }
}
