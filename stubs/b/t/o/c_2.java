// Stand-in for an old copy of Room's StringUtil under its obfuscated names; hands on to the real one.
package b.t.o;

import androidx.room.util.StringUtil;

public class c_2 {
    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
