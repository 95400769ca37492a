package app.ui.animation;

import android.animation.Animator;

import app.mellelin.writegreek.ui.components.WhitePaper;

/**
 * Advances the stroke index each time a stroke animation ends, and signals completion once the
 * index reaches pointCount.
 */
public class PaperStrokeListener implements Animator.AnimatorListener {

    public final WhitePaper paper;

    public PaperStrokeListener(WhitePaper paper) {
        this.paper = paper;
    }

    /**
     * <p>Notifies the start of the animation.</p>
     *
     * @param animation The started animation.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * <p>Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Move on to the next stroke, or report completion after the last one
        if(this.paper.currentIndex < this.paper.pointCount)
        {
            // The index can reach pointCount. The next end after that takes the else branch, which
            // reports completion.
            this.paper.currentIndex++;
            this.paper.testStrokeShown = false;
            // The running dot restarts automatically only in TRAIN mode.
            if(this.paper.playingMode == WhitePaper.PlayingMode.TRAIN)
            {
                this.paper.animateRunningDot();
            }
        } else {
            if (this.paper.drawState != null) this.paper.drawState = this.paper.drawState.transition(WhitePaper.PaperEvent.Complete);
            // Observers receive the string "finish" once every stroke is done.
            if (this.paper.notifier != null) this.paper.notifier.notifyObservers("finish");
        }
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
