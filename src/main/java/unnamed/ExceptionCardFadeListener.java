/*
 * Fade step of the download button loop: when the animation it listens to ends, pulseAnimation
 * starts, which ExceptionCardPulseListener follows with bounceAnimation and
 * ExceptionCardBounceListener with fadeAnimation again.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.DefaultExceptionCard;

/**
 * After the hold, pulses the download button.
 */
public final class ExceptionCardFadeListener implements Animation.AnimationListener {

    private DefaultExceptionCard card;

    public ExceptionCardFadeListener(DefaultExceptionCard card) {
        this.card = card;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        DefaultExceptionCard.getDownloadBtn(card).startAnimation(card.pulseAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
