// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.os.Handler;
import android.os.Looper;

public class ym {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
