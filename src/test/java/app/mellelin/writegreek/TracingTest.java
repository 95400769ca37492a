/*
 * Drives letter tracing the way a learner reaches it. open launches the app, taps a lesson row and
 * then the letter row with a given id. trace feeds WhitePaper touch events along the current
 * stroke's median, optionally shifted sideways. The tests check which strokes are accepted, how
 * finishing the last stroke loads the following letter, and that test mode draws no guide. They
 * also check that relative path data parses to the same nodes as absolute data, and that
 * finalizing an alignment leaves the stroke lists unchanged.
 */
package app.mellelin.writegreek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.alignment.AlignmentResult;
import app.data.dao.LetterEntity;
import app.mellelin.writegreek.ui.components.WhitePaper;
import app.mellelin.writegreek.ui.components.WhitePaper.PaperState;
import app.mellelin.writegreek.ui.letter.LetterFragment;
import app.mellelin.writegreek.ui.welrivia.WelriViaFragment;

import b.v.u;
import b.w.b.b.a_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tracing letters on WhitePaper, reached as a learner does: lesson row, letter, then strokes. */
@RunWith(RobolectricTestRunner.class)
public class TracingTest {

    /**
     * Set by open; the screenshot call uses it afterwards.
     */
    private MainActivity main;

    @Test
    public void strokeAlongGuideIsAcceptedWrongLengthIsRejected() throws Exception {
        WhitePaper paper = open(0, 1).whitePaper; // lesson 1, Α: three strokes
        Screens.screenshot(main, "letter.png");
        // {0, 0.2} ends at a fifth of the median; {0, 1, 0, 1} goes to the end, back and to the
        // end again, three lengths in all.
        for (float[] wrong : new float[][]{{0, 0.2f}, {0, 1, 0, 1}}) { // far too short, far too long
            trace(paper, 0, wrong);
            Screens.idle(1000);
            assertEquals(0, paper.drawnPaths.size());
            assertEquals(PaperState.Pending, paper.drawState);
            // currentIndex counts strokes from 1, so 1 means the first stroke is still waiting.
            assertEquals(1, paper.currentIndex);
            assertTrue(paper.runningDotActive);
        }
        // Shifted 150 px to the right of the guide, the stroke has the right length but is still
        // rejected.
        trace(paper, 150, 0, 1); // the right length, beside the guide
        Screens.idle(1000);
        assertEquals(0, paper.drawnPaths.size());
        assertEquals(1, paper.currentIndex);
        trace(paper, 0, 0, 1);
        // Acceptance shows at once as Morphing; the move to stroke 2 comes later, so it is
        // awaited.
        assertEquals(PaperState.Morphing, paper.drawState);
        Screens.waitFor(() -> paper.currentIndex == 2);
        assertEquals(PaperState.Pending, paper.drawState);
        assertEquals(1, paper.drawnPaths.size());
    }

    @Test
    public void finishedLetterShowsNextOfLessonThenFirstOfNextLesson() throws Exception {
        LetterFragment letter = open(0, 3); // lesson 1, Γ; then Δ, its last letter; then Ε
        // Each row is the letter expected after finishing the one before: id 4 in lesson 1 with 3
        // strokes, then id 5 in lesson 2 with 4 strokes.
        int[][] next = {{4, 1, 3}, {5, 2, 4}}; // letter id, lesson, strokes
        String[] text = {"Δ", "Ε"};
        for (int k = 0; k < next.length; k++) {
            WhitePaper paper = letter.whitePaper;
            // pointCount holds the stroke count of the letter on the paper and is read before
            // tracing, since it changes when the next letter loads.
            int strokes = paper.pointCount, id = next[k][0];
            for (int s = 1; s <= strokes; s++) {
                trace(paper, 0, 0, 1);
                int after = s + 1;
                // Before the last stroke, the wait is for the next stroke to be pending; after the
                // last, it is for the fragment to hold the next letter's id. With three strokes
                // the waits are for index 2, index 3, then the new letter.
                Screens.waitFor(() -> after <= strokes
                        ? paper.currentIndex == after && paper.drawState == PaperState.Pending
                        : letter.currentLetter.letter.letterId == id);
            }
            assertEquals(next[k][1], letter.currentLetter.letter.groupId);
            assertEquals(text[k], letter.titleText.getText().toString());
            assertEquals(next[k][2], paper.pointCount);
            // The new letter restarts at its first stroke.
            assertEquals(1, paper.currentIndex);
            assertEquals(PaperState.Pending, paper.drawState);
        }
    }

    @Test
    public void testModeDrawsNoGuide() throws Exception {
        WhitePaper paper = open(1, 5).whitePaper; // lesson 2, Ε: four strokes
        // Ε has four strokes and the guide paint is used four times in one frame; in TEST mode it
        // is not used at all.
        assertEquals(4, guideDraws(paper));
        paper.setPlayingMode(WhitePaper.PlayingMode.TEST);
        assertEquals(0, guideDraws(paper));
    }

    @Test
    public void relativePathDataGivesSameAbsoluteNodes() {
        // Relative commands add to the current point. From 100,100, l 50 0 gives 150,100, and q 10
        // 10 20 20 gives 160,110 and 170,120. c 10 0 20 10 30 30 gives 180,120 190,130 200,150,
        // and m 10 10 after 300,300 gives 310,310.
        List<a_2> rel = u.B("M 100 100 l 50 0 q 10 10 20 20 c 10 0 20 10 30 30 L 300 300 m 10 10 l 5 5", 1, 0, 0);
        List<a_2> abs = u.B("M 100 100 L 150 100 Q 160 110 170 120 C 180 120 190 130 200 150 L 300 300 M 310 310 L 315 315", 1, 0, 0);
        assertEquals(abs, rel);
        // Index 3 is the node from the C command, after M, L and Q.
        assertEquals(new a_2.c_2(180, 120, 190, 130, 200, 150), rel.get(3));
    }

    @Test
    public void finishedAlignmentLeavesTheStrokesPointsAlone() {
        ArrayList<a_2> median = new ArrayList<>(List.of(new a_2.f_2(0, 0), new a_2.e_2(100, 0)));
        ArrayList<a_2> drawn = new ArrayList<>(median);
        AlignmentResult result = new AlignmentResult(median, drawn);
        result.sourceSteps = new ArrayList<>(median);
        result.targetSteps = new ArrayList<>(drawn);
        // finalize is called directly on an alignment whose step lists are copies; the asserts
        // check that the median and drawn lists still hold their two points.
        result.finalize(); // as the collector does, while the paper still holds drawn
        assertEquals(2, median.size());
        assertEquals(2, drawn.size());
    }

    /** Launches the app, taps lesson row 0 or 1, then the letter with this id; waits for it on screen. */
    private LetterFragment open(int lessonRow, int letterId) throws Exception {
        main = Screens.launch();
        Screens.row(main.findViewById(R.id.groups_rv), lessonRow).performClick();
        View[] row = new View[1];
        Screens.waitFor(() -> {
            if (!(Screens.current(main) instanceof WelriViaFragment)) {
                return false;
            }
            WelriViaFragment list = (WelriViaFragment) Screens.current(main);
            for (int i = 0; i < list.adapter.items.size(); i++) {
                Object item = list.adapter.items.get(i);
                RecyclerView.ViewHolder holder = list.lettersView.findViewHolderForAdapterPosition(i);
                // A row is taken only when its holder is bound, since only a laid-out row can be
                // clicked.
                if (item instanceof LetterEntity && ((LetterEntity) item).letterId == letterId && holder != null) {
                    row[0] = holder.itemView;
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        Screens.waitFor(() -> Screens.current(main) instanceof LetterFragment
                && ((LetterFragment) Screens.current(main)).currentLetter != null);
        return (LetterFragment) Screens.current(main);
    }

    /** Touches down at the current stroke's start, moves along its median (shifted right) to each given fraction of its length, lifts. */
    private static void trace(WhitePaper paper, float shift, float... stops) {
        // currentIndex is counted from 1, hence the minus one.
        PathMeasure median = new PathMeasure(paper.medianPaths.get(paper.currentIndex - 1).a, false);
        float length = median.getLength(), at = 0;
        float[] p = new float[2];
        median.getPosTan(0, p, null);
        p[0] += shift;
        touch(paper, MotionEvent.ACTION_DOWN, p);
        for (float stop : stops) {
            float to = stop * length;
            // Flooring makes each move at least 30 px along the median unless the span is shorter:
            // 100 px gives 3 moves of about 33 px, and 20 px gives one move.
            int steps = Math.max(1, (int) (Math.abs(to - at) / 30)); // >= 30 px: >= 20 px on an axis
            for (int i = 1; i <= steps; i++) {
                // Points are spaced evenly between the previous stop and this one.
                median.getPosTan(at + (to - at) * i / steps, p, null);
                p[0] += shift;
                touch(paper, MotionEvent.ACTION_MOVE, p);
            }
            at = to;
        }
        // Lifts at the last point reached, repeating its position.
        touch(paper, MotionEvent.ACTION_UP, p);
    }

    private static void touch(WhitePaper paper, int action, float[] p) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, p[0], p[1], 0);
        // Fails the test unless the paper consumed the event.
        assertTrue(paper.dispatchTouchEvent(event));
        event.recycle();
    }

    /** How many paths the paper draws with its guide paint in one frame. */
    private static int guideDraws(WhitePaper paper) {
        // A one-element array lets the anonymous Canvas update the count.
        int[] count = {0};
        paper.draw(new Canvas(Bitmap.createBitmap(paper.getWidth(), paper.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                // Compares by identity, so only paths drawn with the paper's own guidePaint are
                // counted.
                count[0] += paint == paper.guidePaint ? 1 : 0;
                super.drawPath(path, paint);
            }
        });
        return count[0];
    }
}
