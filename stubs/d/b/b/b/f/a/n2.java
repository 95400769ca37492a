// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.graphics.drawable.Drawable;

public class n2 {
    public final Drawable b;

    public n2(Drawable drawable) {
        this.b = drawable;
    }
}
