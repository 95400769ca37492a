// Stand-in for an obfuscated helper merged from several libraries: the cursor lookups hand on to Room's CursorUtil.
package a.a.a.a;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public class a_2 {
    public static int A(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int z(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }
}
