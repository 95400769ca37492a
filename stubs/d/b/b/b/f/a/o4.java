// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import d.b.b.b.a.t.j;

public class o4 extends j {
    public final n2 c;
    private final String headline;
    private final String body;
    private final String advertiser;

    public o4(String headline, String body, String advertiser, n2 icon) {
        this.headline = headline;
        this.body = body;
        this.advertiser = advertiser;
        this.c = icon;
    }

    @Override
    public String a() {
        return advertiser;
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return headline;
    }
}
