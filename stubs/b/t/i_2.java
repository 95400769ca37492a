// Stand-in for an old copy of Room's RoomSQLiteQuery under its obfuscated names; hands on to the real one.
package b.t;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class i_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    public i_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static i_2 p(String sql, int argCount) {
        return new i_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void O(int index, long value) {
        query.bindLong(index, value);
    }

    public void P() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
