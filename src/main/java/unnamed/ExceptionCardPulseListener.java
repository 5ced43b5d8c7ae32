/*
 * Pulse step of the download button loop: when its animation ends, bounceAnimation starts, so with
 * one listener on each animation the button repeats fade, pulse, bounce.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.DefaultExceptionCard;

/**
 * After the pulse, bounces the download button back to its size.
 */
public final class ExceptionCardPulseListener implements Animation.AnimationListener {

    private DefaultExceptionCard card;

    public ExceptionCardPulseListener(DefaultExceptionCard card) {
        this.card = card;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        DefaultExceptionCard.getDownloadBtn(card).startAnimation(card.bounceAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
