// Stand-in for the abstract parcel reader/writer of an old versionedparcelable copy: the members b.y.b_2 overrides.
package b.y;

public abstract class a_2 {
    public abstract void a();

    public abstract void h(int tag);

    public abstract boolean d(int tag);

    public abstract a_2 b();
}
