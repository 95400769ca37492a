// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.content.Context;

public class fh2 {
    public fh2(ch2 clientFactory, Context context, String adUnitId, ua adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new wh2();
    }
}
