// Stand-in written for this project for a class of an old vector-path graphics library that is
// not served: holds the android.graphics.Path that path nodes are drawn into.
package b.w.b;

import android.graphics.Path;

public class a_2 {
    public final Path a = new Path();

    public void a(float x1, float y1, float x2, float y2, float x3, float y3) {
        a.cubicTo(x1, y1, x2, y2, x3, y3);
    }
}
