// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

public class lh2 {
    public static final lh2 j = new lh2();

    public final ch2 b = new ch2();
    public final s f = new s();
}
