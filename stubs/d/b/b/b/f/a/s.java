// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.content.Context;

public class s {
    public static final i_2<Boolean> v2 = new i_2<>(true);

    public static void a(Context context) {
    }

    public <T> T a(i_2<T> flag) {
        return flag.a;
    }
}
