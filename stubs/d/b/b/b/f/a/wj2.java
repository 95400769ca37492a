// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.content.Context;

public class wj2 implements Runnable {
    public wj2(xj2 settings, Context context) {
    }

    @Override
    public void run() {
    }
}
