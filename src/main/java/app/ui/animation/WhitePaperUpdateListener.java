/*
 * Rebuilds the paper's morph path from the current animated value on each ValueAnimator frame,
 * then asks the view to redraw.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import app.mellelin.writegreek.ui.components.WhitePaper;

import java.util.ArrayList;

public class WhitePaperUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WhitePaper paper;

    public WhitePaperUpdateListener(WhitePaper paper) {
        this.paper = paper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The animator's value must be an ArrayList, or this cast throws ClassCastException.
        final ArrayList points = (ArrayList) animation.getAnimatedValue();
        this.paper.morphPath.a.reset();
        this.paper.drawingBuilder.a.clear();
        this.paper.drawingBuilder.b(points);
        this.paper.drawingBuilder.e(this.paper.morphPath);
        // Called last, so the redraw uses the state set up by the preceding calls.
        this.paper.invalidate();
    }
}
