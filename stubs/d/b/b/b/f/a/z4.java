// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import d.b.b.b.a.t.j;

public class z4 {
    public final j.a_2 a;

    public z4(j.a_2 listener) {
        this.a = listener;
    }
}
