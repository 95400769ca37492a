// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.a;

public class o {
    public int a = -1;
    public int b = -1;
}
