// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import d.b.b.b.a.o;

public class tk2 {
    public tk2(o configuration) {
    }
}
