// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

public class i_2<T> {
    public final T a;

    public i_2(T value) {
        this.a = value;
    }
}
