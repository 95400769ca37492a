// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.content.Context;

public class xj2 {
    private static final xj2 instance = new xj2();

    public final Object a = new Object();
    public oi2 b_4;
    public boolean c;
    public final d.b.b.b.a.o e = new d.b.b.b.a.o();
    public yj2 f;

    public static xj2 c() {
        return instance;
    }

    public void b(Context context) {
        if (b_4 == null) {
            b_4 = new oi2();
        }
    }

    public String a() {
        return "stand-in";
    }

    public class a_2 {
        public a_2(d.b.b.b.a.w.c_2 listener, Object unused) {
        }
    }
}
