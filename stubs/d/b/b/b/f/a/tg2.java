// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.content.Context;

public class tg2 {
    public static tg2 a(Context context, qj2 request) {
        return new tg2();
    }
}
