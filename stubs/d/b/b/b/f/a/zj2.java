// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

public class zj2 implements Runnable {
    public zj2(xj2 settings, d.b.b.b.a.w.c_2 listener) {
    }

    @Override
    public void run() {
    }
}
