// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.a;

import android.content.Context;

import d.b.b.b.f.a.wh2;

public class d_2 {
    public final Context a;
    public final wh2 b;

    public d_2(Context context, wh2 loader) {
        this.a = context;
        this.b = loader;
    }
}
