// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

public class qj2 {
}
