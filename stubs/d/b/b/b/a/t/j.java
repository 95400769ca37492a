// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.a.t;

public abstract class j {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public interface a_2 {
        void a(j ad);
    }
}
