// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.content.Context;

public class pa {
    public static pa b;

    public void b(Context context, String appId) {
    }
}
