package app.ui.animation;

import android.animation.Animator;

import app.mellelin.writegreek.ui.components.WhitePaper;

public class PaperFadeListener  implements Animator.AnimatorListener {

    public final WhitePaper paper;

    public PaperFadeListener(WhitePaper paper) {
        this.paper = paper;
    }

    /**
     * Starting the fade moves the paper into the FadeLastCompletedStroke state, but only when a
     * state is set.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        if (this.paper.drawState != null) this.paper.drawState = this.paper.drawState.transition(WhitePaper.PaperEvent.FadeLastCompletedStroke);

    }

    /**
     * <p>Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // FadeLastCompletedStrokeComplete is sent only on a normal end. A cancelled fade leaves
        // the paper mid-fade.
        if (this.paper.drawState != null) this.paper.drawState = this.paper.drawState.transition(WhitePaper.PaperEvent.FadeLastCompletedStrokeComplete);
    }

    /**
     * <p>Notifies the cancellation of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which was canceled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * <p>Notifies the repetition of the animation.</p>
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
