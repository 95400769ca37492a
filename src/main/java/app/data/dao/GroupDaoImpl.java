/*
 * Room DAO for groups. Both queries return LiveData built by the invalidation tracker, which
 * re-runs a Callable (GroupsWithLettersQuery or SingleGroupQuery) whenever the letters or groups
 * table changes. Each Callable opens a transaction, reads group rows, collects their ids into a
 * map of empty lists and calls loadLetters, which fills those lists in place with matching letter
 * rows. The database field is shared with those Callables, which use it for their transactions and
 * queries.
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
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDaoImpl implements GroupQueries {
    public final RoomDatabase database;

    public GroupDaoImpl(final RoomDatabase __roomDatabase) {
        this.database = __roomDatabase;
    }

    @Override
    public LiveData<List<GroupWithLetters>> getGroupsWithLetters() {
        // The statement is handed to the Callable, which runs it on every recompute and releases
        // it only in its finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM groups", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"letters", "groups"}, true, new GroupsWithLettersQuery(this, _statement));
    }

    @Override
    public LiveData<GroupWithLetters> getGroupWithLetters(int groupId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id = ?", 1);
        // Room binds from index 1, and the id is bound once, so every recompute fetches the same
        // group.
        _statement.bindLong(1, groupId);
        return database.getInvalidationTracker().createLiveData(new String[]{"letters", "groups"}, true, new SingleGroupQuery(this, _statement));
    }

    // Keys are group ids and values are the lists to fill; nothing is returned and no keys are
    // added. A group with no letter rows keeps its empty list, and an empty map returns at once
    // without querying.
    public final void loadLetters(final LongSparseArray<ArrayList<LetterEntity>> _collectionLetters) {
        // check if map is empty since size==0 means empty too
        if (_collectionLetters.size() == 0) {
            return;
        }

        // Maps larger than the bind-parameter limit are split into chunks of at most that many
        // keys, and each chunk is loaded by a recursive call that takes the direct path below.
        // With Room's limit of 999, 2,500 keys give chunks of 999, 999 and 502. The chunks hold
        // the same list objects, so filling them fills the caller's map.
        if (_collectionLetters.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // recursively chunk the map into acceptable sizes
            LongSparseArray<ArrayList<LetterEntity>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            final int _mapSize = _collectionLetters.size();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            // for each inner item
            while (_mapIndex < _mapSize) {
                _tmpInnerMap.put(_collectionLetters.keyAt(_mapIndex), _collectionLetters.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // if tmp is full, process it
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadLetters(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // process any remaining items
            if (_tmpIndex > 0) {
                loadLetters(_tmpInnerMap);
            }
            // finished processing
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`groupId`,`letter`,`pronounce`,`translation` FROM `letters` WHERE `groupId` IN (");
        final int _inputSize = _collectionLetters.size();
        // One placeholder is added per key, and keys are bound in map order: group ids 4, 7 and 9
        // give IN (?,?,?) with 4, 7 and 9 at indexes 1 to 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _collectionLetters.size(); i++) {
            _stmt.bindLong(_argIndex, _collectionLetters.keyAt(i));
            _argIndex++;
        }
        final Cursor cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // early return if the key column is missing
            final int itemKeyIndex = CursorUtil.getColumnIndex(cursor, "groupId");
            // Without a groupId column no row can be matched, so the lists stay empty; the finally
            // block still closes the cursor.
            if (itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(cursor, "groupId");
            final int _cursorIndexOfLetter = CursorUtil.getColumnIndex(cursor, "letter");
            final int _cursorIndexOfPronounce = CursorUtil.getColumnIndex(cursor, "pronounce");
            final int _cursorIndexOfTranslation = CursorUtil.getColumnIndex(cursor, "translation");
            while (cursor.moveToNext()) {
                // Rows with a NULL groupId, or with a groupId not among the keys, are skipped.
                if (!cursor.isNull(itemKeyIndex)) {
                    final long _tmpKey = cursor.getLong(itemKeyIndex);
                    final ArrayList<LetterEntity> _tmpItem = _collectionLetters.get(_tmpKey);
                    if (_tmpItem != null) {
                        final LetterEntity _item_1;
                        _item_1 = new LetterEntity();
                        // Each field is copied only when its column exists in the cursor; a
                        // missing column leaves the field at its default.
                        if (_cursorIndexOfId != -1) {
                            _item_1.letterId = cursor.getInt(_cursorIndexOfId);
                        }
                        if (_cursorIndexOfGroupId != -1) {
                            _item_1.groupId = cursor.getInt(_cursorIndexOfGroupId);
                        }
                        if (_cursorIndexOfLetter != -1) {
                            _item_1.letterText = cursor.getString(_cursorIndexOfLetter);
                        }
                        if (_cursorIndexOfPronounce != -1) {
                            _item_1.pronounce = cursor.getString(_cursorIndexOfPronounce);
                        }
                        if (_cursorIndexOfTranslation != -1) {
                            cursor.getString(_cursorIndexOfTranslation);
                        }
                        _tmpItem.add(_item_1);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
