// Stand-in written for this project for a class of an old vector-path graphics library that is
// not served: a rectangle given by its left, top, right and bottom edges.
package b.w.a;

public class a_2 {
    public float a;
    public float b_4;
    public float c;
    public float d_5;

    public a_2(float left, float top, float right, float bottom) {
        a = left;
        b_4 = top;
        c = right;
        d_5 = bottom;
    }
}
