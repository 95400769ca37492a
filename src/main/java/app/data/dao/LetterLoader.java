/*
 * Runs a prepared letters query inside a database transaction and maps the first row to a
 * LetterEntity, returning null when the query yields no rows. The caller hands over the DAO, whose
 * database is used, and an already bound RoomSQLiteQuery, which this object releases when it is
 * garbage collected.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class LetterLoader implements Callable{

    public final LetterPathDao dao;
    public final RoomSQLiteQuery query;

    public LetterLoader(LetterPathDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // The transaction is opened before the query runs. setTransactionSuccessful is reached
        // only if every column lookup and read succeeds, so an exception ends the transaction in
        // the outer finally without marking it successful.
        this.dao.database.beginTransaction();
        LetterEntity _entity;
        try {
            _entity = null;
            final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException when the result set lacks
                // a column, so the query must select all five of these columns.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                final int _cursorIndexOfLetterText = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
                final int _cursorIndexOfPronunciation = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounce");
                final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");

                // Only the first row is mapped; further rows are ignored, and an empty cursor
                // leaves _entity null.
                if (_cursor.moveToFirst()) {
                    _entity = new LetterEntity();
                    _entity.letterId = _cursor.getInt(_cursorIndexOfId);
                    _entity.groupId = _cursor.getInt(_cursorIndexOfGroupId);
                    _entity.letterText = _cursor.getString(_cursorIndexOfLetterText);
                    _entity.pronounce = _cursor.getString(_cursorIndexOfPronunciation);
                    // the translation is read but not kept
                    _cursor.getString(_cursorIndexOfTranslation);
                }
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
        // Returns the RoomSQLiteQuery to Room's shared pool, so the query must not be used after
        // this object is collected.
        query.release();
    }
}
