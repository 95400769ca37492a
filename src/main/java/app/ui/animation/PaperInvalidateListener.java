/*
 * Redraws the paper on every ValueAnimator frame; invalidate only schedules a later onDraw on the
 * UI thread and does not draw right away.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import app.mellelin.writegreek.ui.components.WhitePaper;

public class PaperInvalidateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WhitePaper paper;

    public PaperInvalidateListener(WhitePaper paper) {
        this.paper = paper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.paper.invalidate();
    }
}
