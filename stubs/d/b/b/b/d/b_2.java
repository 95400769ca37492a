// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.d;

public class b_2<T> {
    public b_2(T wrapped) {
    }
}
