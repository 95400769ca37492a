/*
 * Room-style DAO for letters and their stored paths, built on a RoomDatabase that other loaders
 * also reach through the public field. Each getter binds its arguments into a pooled
 * RoomSQLiteQuery and wraps it in LiveData from the invalidation tracker, so the query reruns
 * whenever the "letters" table changes. fetchRelationshipPaths fills caller-supplied lists keyed
 * by letter id, splitting large key sets into chunks so that no statement exceeds Room's
 * bind-parameter limit.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;

public final class LetterPathDao implements LetterDao {

    /**
     * Shared with LetterLoader, which opens its own transactions on it.
     */
    public final RoomDatabase database;

    public LetterPathDao(RoomDatabase database) {
        this.database = database;
    }

    // The letter with its paths, in the order they are stored.
    public LiveData<LetterWithPaths> getLetterWithPaths(int letterId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM letters WHERE id = ?", 1);
        _statement.bindLong(1, letterId);
        // Only "letters" is watched, so the LiveData reruns on changes to that table. The true
        // flag makes the tracker run the query inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"letters"}, true, new LetterWithPathsQuery(this, _statement));
    }

    // The letter after the given one in the same group, or null after the group's last letter.
    public LiveData<LetterEntity> getNextLetter(int groupId, int letterId) {
        // Example: with ids 3, 5, 8 and 9 in group 2, calling with groupId 2 and letterId 5 yields
        // id 8. Calling it with letterId 9 yields no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM letters WHERE groupId = ? AND id > ? ORDER BY id LIMIT 1", 2);
        _statement.bindLong(1, groupId);
        _statement.bindLong(2, letterId);
        return database.getInvalidationTracker().createLiveData(new String[]{"letters"}, true, new LetterQuery(this, _statement));
    }

    // Fills the path lists of the given letter ids, querying at most 999 ids at a time.
    public final void fetchRelationshipPaths(final LongSparseArray<ArrayList<LetterPath>> _collection) {
        // An empty map needs no query.
        if (_collection.size() == 0) {
            return;
        }
        // Example: 2100 keys are copied into chunks of 999, 999 and 102, and each chunk goes
        // through this method again and takes the single-query branch below. The chunks hold the
        // same list objects as _collection, so filling a chunk fills the caller's lists.
        if (_collection.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<LetterPath>> _tmpInnerMap = new LongSparseArray<ArrayList<LetterPath>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _collection.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_collection.keyAt(_mapIndex), _collection.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fetchRelationshipPaths(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<LetterPath>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial chunk; it stays unsent when the key count is an exact
            // multiple of the limit.
            if (_tmpIndex > 0) {
                fetchRelationshipPaths(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`letterId`,`dataString` FROM `letter_paths` WHERE `letterId` IN (");
        final int _inputSize = _collection.size();
        // Writes one "?" per key, comma separated, e.g. "?,?,?" for three keys, which matches the
        // argument count passed to acquire.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Keys are bound from 1 in the map's ascending key order; each row is later matched by its
        // letterId, so this order does not affect the result.
        for (int i = 0; i<_collection.size(); i++) {
            _stmt.bindLong(_argIndex, _collection.keyAt(i));
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "letterId");
            // Without a letterId column no row can be matched to a list, so nothing is added.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfLetterId = CursorUtil.getColumnIndex(_cursor, "letterId");
            final int _cursorIndexOfDataString = CursorUtil.getColumnIndex(_cursor, "dataString");
            while(_cursor.moveToNext()) {
                // Rows with a null letterId, or with one that is not a key in the map, are
                // skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<LetterPath> _pathsCollection = _collection.get(_tmpKey);
                    if (_pathsCollection != null) {
                        final LetterPath _item_1;
                        _item_1 = new LetterPath();
                        if (_cursorIndexOfId != -1) {
                            _cursor.getInt(_cursorIndexOfId);
                        }
                        if (_cursorIndexOfLetterId != -1) {
                            _cursor.getInt(_cursorIndexOfLetterId);
                        }
                        if (_cursorIndexOfDataString != -1) {
                            // Paths are appended in cursor order, so each list keeps the order the
                            // query returns.
                            _item_1.dataString = _cursor.getString(_cursorIndexOfDataString);
                        }
                        _pathsCollection.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
