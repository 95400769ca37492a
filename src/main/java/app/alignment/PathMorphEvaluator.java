/*
 * Builds the in-between path for one animation frame by pairing the nodes of a start list and an
 * end list by position and blending their numeric fields with the fraction t. At each index, if
 * both nodes are the same one of the four handled a_2 subclasses, a new node of that subclass is
 * made from the blended fields. The input lists and their nodes are only read, never changed. The
 * new list is returned as the animated value.
 */
package app.alignment;

import android.animation.TypeEvaluator;

import b.w.b.b.a_2;

import java.util.ArrayList;

public class PathMorphEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        // endValue must hold at least as many nodes as startValue, because each start index is
        // also read from the end list; extra nodes at the end of the end list are ignored.
        ArrayList<a_2> startPathData = (ArrayList<a_2>) startValue;
        ArrayList<a_2> endPathData = (ArrayList<a_2>) endValue;
        ArrayList<a_2> interpolatedPathData = new ArrayList<>();

        // Interpolate the characteristics of each node of the path
        for (int i = 1; i <= startPathData.size(); i++) {
            // i runs from 1 to size and every access uses i - 1, so start indices 0 to size-1 are
            // each visited. A pair whose nodes are not the same handled subclass matches no branch
            // and is dropped, so the result can be shorter than the start list and later nodes
            // shift down.
            if (startPathData.get(i - 1) instanceof a_2.f_2 &&
                    endPathData.get(i - 1) instanceof a_2.f_2) {
                a_2.f_2 start = (a_2.f_2) startPathData.get(i - 1);
                a_2.f_2 end = (a_2.f_2) endPathData.get(i - 1);

                float x = start.c;
                float y = start.d_5;
                // Each field is start + t * (end - start). With start 10, end 30 and t 0.25 this
                // gives 10 + 0.25 * 20 = 15; t = 0 yields the start value and t = 1 the end value.
                float newX = x + t * (end.c - x);
                float newY = y + t * (end.d_5 - y);
                interpolatedPathData.add(new a_2.f_2(newX, newY));
            } else if (startPathData.get(i - 1) instanceof a_2.e_2 &&
                    endPathData.get(i - 1) instanceof a_2.e_2) {
                a_2.e_2 start = (a_2.e_2) startPathData.get(i - 1);
                a_2.e_2 end = (a_2.e_2) endPathData.get(i - 1);

                float x = start.c;
                float y = start.d_5;
                float newX = x + t * (end.c - x);
                float newY = y + t * (end.d_5 - y);
                interpolatedPathData.add(new a_2.e_2(newX, newY));
            } else if (startPathData.get(i - 1) instanceof a_2.g_2 &&
                    endPathData.get(i - 1) instanceof a_2.g_2) {
                a_2.g_2 start = (a_2.g_2) startPathData.get(i - 1);
                a_2.g_2 end = (a_2.g_2) endPathData.get(i - 1);

                float x = start.c;
                float y = start.d_5;
                float newX = x + t * (end.c - x);
                float newY = y + t * (end.d_5 - y);

                // The second pair of fields uses the same formula, independently of the first
                // pair.
                float x2 = start.e;
                float y2 = start.f;
                float newCurveX = x2 + t * (end.e - x2);
                float newCurveY = y2 + t * (end.f - y2);

                interpolatedPathData.add(new a_2.g_2(newX, newY, newCurveX, newCurveY));
            } else if (startPathData.get(i - 1) instanceof a_2.c_2 &&
                    endPathData.get(i - 1) instanceof a_2.c_2) {
                a_2.c_2 start = (a_2.c_2) startPathData.get(i - 1);
                a_2.c_2 end = (a_2.c_2) endPathData.get(i - 1);

                float x1 = start.c;
                float y1 = start.d_5;
                float newX1 = x1 + t * (end.c - x1);
                float newY1 = y1 + t * (end.d_5 - y1);

                float x2 = start.e;
                float y2 = start.f;
                float newX2 = x2 + t * (end.e - x2);
                float newY2 = y2 + t * (end.f - y2);

                // This subclass has three pairs of fields, so six values are blended and passed in
                // the same order they were read.
                float x3 = start.g_3;
                float y3 = start.h;
                float newX3 = x3 + t * (end.g_3 - x3);
                float newY3 = y3 + t * (end.h - y3);

                interpolatedPathData.add(new a_2.c_2(newX1, newY1, newX2, newY2, newX3, newY3));
            }
        }

        return interpolatedPathData;
    }
}
