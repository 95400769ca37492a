// Stand-in written for this project for a class of an old vector-path graphics library that is
// not served: static helpers for null checks and for resolving and scaling path nodes.
package b.v;

import b.w.b.b.a_2;
import b.w.b.b.b_2;

import java.util.ArrayList;

public class u {

    // The node made absolute against the end point of the (absolute) previous node.
    public static a_2 p(a_2 node, a_2 previous) {
        float[] v = previous.b();
        return node.a(v[v.length - 2], v[v.length - 1]);
    }

    // A copy with every coordinate times scale.
    public static a_2 V(a_2 node, float scale) {
        return node.a(scale, 0, 0);
    }

    // Parses path data into absolute nodes, scaled, then offset by dx, dy.
    public static ArrayList<a_2> B(String pathData, float scale, float dx, float dy) {
        b_2 builder = new b_2();
        builder.d(pathData);
        ArrayList<a_2> out = new ArrayList<>();
        a_2 prev = null;
        for (a_2 n : builder.a) {
            prev = prev == null ? n.a(0, 0) : p(n, prev);
            out.add(prev.a(scale, dx, dy));
        }
        return out;
    }

    public static void j(Object o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
    }
}
