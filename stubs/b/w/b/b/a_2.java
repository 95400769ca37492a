// Stand-in written for this project for a class of an old vector-path graphics library that is
// not served: a path node (move, line, quad or cubic; absolute or relative).
package b.w.b.b;

import android.graphics.Path;

import java.util.Arrays;

public abstract class a_2 {

    // Applies this node to the path.
    public abstract void a(Path p);

    // The coordinates in constructor order.
    public abstract float[] b();

    // A new node of the same kind with the given coordinates.
    public abstract a_2 a(float[] v);

    // This node made absolute against the point (x, y); an absolute node is returned as it is.
    public a_2 a(float x, float y) {
        return this;
    }

    // A copy with every coordinate times s, then offset by dx, dy.
    public a_2 a(float s, float dx, float dy) {
        float[] v = b();
        for (int i = 0; i < v.length; i++) {
            v[i] = v[i] * s + (i % 2 == 0 ? dx : dy);
        }
        return a(v);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Arrays.equals(b(), ((a_2) o).b());
    }

    @Override
    public int hashCode() {
        return 31 * getClass().hashCode() + Arrays.hashCode(b());
    }

    // Absolute move.
    public static class f_2 extends a_2 {
        public float c;
        public float d_5;

        public f_2(float x, float y) {
            c = x;
            d_5 = y;
        }

        @Override
        public void a(Path p) {
            p.moveTo(c, d_5);
        }

        @Override
        public float[] b() {
            return new float[]{c, d_5};
        }

        @Override
        public a_2 a(float[] v) {
            return new f_2(v[0], v[1]);
        }
    }

    // Absolute line.
    public static class e_2 extends a_2 {
        public float c;
        public float d_5;

        public e_2(float x, float y) {
            c = x;
            d_5 = y;
        }

        @Override
        public void a(Path p) {
            p.lineTo(c, d_5);
        }

        @Override
        public float[] b() {
            return new float[]{c, d_5};
        }

        @Override
        public a_2 a(float[] v) {
            return new e_2(v[0], v[1]);
        }
    }

    // Absolute quad: control point c, d_5; end point e, f.
    public static class g_2 extends a_2 {
        public float c;
        public float d_5;
        public float e;
        public float f;

        public g_2(float x1, float y1, float x2, float y2) {
            c = x1;
            d_5 = y1;
            e = x2;
            f = y2;
        }

        @Override
        public void a(Path p) {
            p.quadTo(c, d_5, e, f);
        }

        @Override
        public float[] b() {
            return new float[]{c, d_5, e, f};
        }

        @Override
        public a_2 a(float[] v) {
            return new g_2(v[0], v[1], v[2], v[3]);
        }
    }

    // Absolute cubic: control points c, d_5 and e, f; end point g_3, h.
    public static class c_2 extends a_2 {
        public float c;
        public float d_5;
        public float e;
        public float f;
        public float g_3;
        public float h;

        public c_2(float x1, float y1, float x2, float y2, float x3, float y3) {
            c = x1;
            d_5 = y1;
            e = x2;
            f = y2;
            g_3 = x3;
            h = y3;
        }

        @Override
        public void a(Path p) {
            p.cubicTo(c, d_5, e, f, g_3, h);
        }

        @Override
        public float[] b() {
            return new float[]{c, d_5, e, f, g_3, h};
        }

        @Override
        public a_2 a(float[] v) {
            return new c_2(v[0], v[1], v[2], v[3], v[4], v[5]);
        }
    }

    // Relative move.
    public static class i_2 extends f_2 {
        public i_2(float x, float y) {
            super(x, y);
        }

        @Override
        public void a(Path p) {
            p.rMoveTo(c, d_5);
        }

        @Override
        public a_2 a(float[] v) {
            return new i_2(v[0], v[1]);
        }

        @Override
        public a_2 a(float x, float y) {
            return new f_2(c + x, d_5 + y);
        }
    }

    // Relative line.
    public static class j_2 extends e_2 {
        public j_2(float x, float y) {
            super(x, y);
        }

        @Override
        public void a(Path p) {
            p.rLineTo(c, d_5);
        }

        @Override
        public a_2 a(float[] v) {
            return new j_2(v[0], v[1]);
        }

        @Override
        public a_2 a(float x, float y) {
            return new e_2(c + x, d_5 + y);
        }
    }

    // Relative quad.
    public static class k_2 extends g_2 {
        public k_2(float x1, float y1, float x2, float y2) {
            super(x1, y1, x2, y2);
        }

        @Override
        public void a(Path p) {
            p.rQuadTo(c, d_5, e, f);
        }

        @Override
        public a_2 a(float[] v) {
            return new k_2(v[0], v[1], v[2], v[3]);
        }

        @Override
        public a_2 a(float x, float y) {
            return new g_2(c + x, d_5 + y, e + x, f + y);
        }
    }

    // Relative cubic.
    public static class l_2 extends c_2 {
        public l_2(float x1, float y1, float x2, float y2, float x3, float y3) {
            super(x1, y1, x2, y2, x3, y3);
        }

        @Override
        public void a(Path p) {
            p.rCubicTo(c, d_5, e, f, g_3, h);
        }

        @Override
        public a_2 a(float[] v) {
            return new l_2(v[0], v[1], v[2], v[3], v[4], v[5]);
        }

        @Override
        public a_2 a(float x, float y) {
            return new c_2(c + x, d_5 + y, e + x, f + y, g_3 + x, h + y);
        }
    }
}
