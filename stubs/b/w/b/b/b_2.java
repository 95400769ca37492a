// Stand-in written for this project for a class of an old vector-path graphics library that is
// not served: builds path node lists from SVG path data and draws them into a path holder.
package b.w.b.b;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class b_2 {
    // A command letter or a number, with optional spaces and commas before it.
    private static final Pattern TOKEN = Pattern.compile(
            "[\\s,]*([A-Za-z]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?)");

    public final ArrayList<a_2> a = new ArrayList<>();

    // Appends the given nodes.
    public void b(List<a_2> list) {
        a.addAll(list);
    }

    // Parses SVG path data (M L Q C Z, absolute and relative) and appends the nodes.
    public void d(String data) {
        List<String> t = new ArrayList<>();
        Matcher m = TOKEN.matcher(data);
        int end = 0;
        while (m.find() && m.start() == end) {
            t.add(m.group(1));
            end = m.end();
        }
        if (!data.substring(end).replaceAll("[\\s,]", "").isEmpty()) {
            throw new IllegalArgumentException("bad path data at " + end);
        }

        char cmd = 0;
        boolean begun = false;
        float cx = 0, cy = 0, sx = 0, sy = 0;
        int i = 0;
        while (i < t.size()) {
            char ch = t.get(i).charAt(0);
            if (Character.isLetter(ch)) {
                if ("MLQCZmlqcz".indexOf(ch) < 0) {
                    throw new IllegalArgumentException("unsupported path command " + ch);
                }
                cmd = ch;
                i++;
                if (cmd == 'Z' || cmd == 'z') {
                    a.add(new a_2.e_2(sx, sy));
                    cx = sx;
                    cy = sy;
                    begun = true;
                }
                continue;
            }

            int k;
            switch (Character.toUpperCase(cmd)) {
                case 'M': case 'L': k = 2; break;
                case 'Q': k = 4; break;
                case 'C': k = 6; break;
                default: throw new IllegalArgumentException("number without command in path data");
            }
            if (i + k > t.size()) {
                throw new IllegalArgumentException("missing numbers in path data");
            }
            float[] v = new float[k];
            for (int j = 0; j < k; j++) {
                v[j] = Float.parseFloat(t.get(i + j));
            }
            i += k;

            boolean rel = Character.isLowerCase(cmd);
            switch (cmd) {
                // A relative move that starts the data is taken as absolute, as in SVG.
                case 'M': a.add(new a_2.f_2(v[0], v[1])); break;
                case 'm': a.add(begun ? new a_2.i_2(v[0], v[1]) : new a_2.f_2(v[0], v[1])); break;
                case 'L': a.add(new a_2.e_2(v[0], v[1])); break;
                case 'l': a.add(new a_2.j_2(v[0], v[1])); break;
                case 'Q': a.add(new a_2.g_2(v[0], v[1], v[2], v[3])); break;
                case 'q': a.add(new a_2.k_2(v[0], v[1], v[2], v[3])); break;
                case 'C': a.add(new a_2.c_2(v[0], v[1], v[2], v[3], v[4], v[5])); break;
                default: a.add(new a_2.l_2(v[0], v[1], v[2], v[3], v[4], v[5])); break;
            }
            cx = (rel ? cx : 0) + v[k - 2];
            cy = (rel ? cy : 0) + v[k - 1];
            if (cmd == 'M' || cmd == 'm') {
                // Further pairs after a move are lines.
                sx = cx;
                sy = cy;
                cmd = cmd == 'M' ? 'L' : 'l';
            }
            begun = true;
        }
    }

    // Draws all nodes into the holder's path, in order, without resetting it.
    public void e(b.w.b.a_2 holder) {
        for (a_2 n : a) {
            n.a(holder.a);
        }
    }
}
