// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.a;

import android.content.Context;

import d.b.b.b.f.a.ym;

public class k {
    private c_2 listener;
    private boolean loaded;

    public k(Context context) {
    }

    public void d(String unitId) {
    }

    public void b(e_2 request) {
        ym.b.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        loaded = false;
        ym.b.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b();
                }
            }
        });
    }
}
