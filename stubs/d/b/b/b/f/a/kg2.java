// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import d.b.b.b.a.c_2;

public class kg2 {
    public final c_2 a;

    public kg2(c_2 adListener) {
        this.a = adListener;
    }
}
