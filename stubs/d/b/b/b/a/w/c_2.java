// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.a.w;

public interface c_2 {
}
