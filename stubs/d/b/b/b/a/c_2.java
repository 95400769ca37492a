// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.a;

public abstract class c_2 {
    public void b() {
    }

    public void c(int errorCode) {
    }
}
