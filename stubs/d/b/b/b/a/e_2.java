// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.a;

import d.b.b.b.f.a.qj2;

public class e_2 {
    public final qj2 a = new qj2();

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
