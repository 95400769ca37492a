package app.ui.animation;

import android.animation.Animator;

import app.mellelin.writegreek.ui.components.WhitePaper;

public class PaperStateListener  implements Animator.AnimatorListener {

    public final WhitePaper paper;

    public PaperStateListener(WhitePaper paper) {
        this.paper = paper;
    }

    /**
     * A morph animation moves the paper into the Morphing state. When drawState is null, it stays
     * unset.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        if (this.paper.drawState != null) this.paper.drawState = this.paper.drawState.transition(WhitePaper.PaperEvent.Morphing);
    }

    /**
     * <p>Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Reports MorphingComplete only on a normal end. Cancellation leaves the paper in
        // Morphing.
        if (this.paper.drawState != null) this.paper.drawState = this.paper.drawState.transition(WhitePaper.PaperEvent.MorphingComplete);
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
