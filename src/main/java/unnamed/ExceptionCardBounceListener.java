/*
 * Bounce step of a loop of three listeners on a DefaultExceptionCard's download button: when the
 * animation it listens to ends, fadeAnimation starts on that button.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.DefaultExceptionCard;

/**
 * After the bounce, holds again, so the button keeps calling for attention.
 */
public final class ExceptionCardBounceListener implements Animation.AnimationListener {

    private DefaultExceptionCard card;

    public ExceptionCardBounceListener(DefaultExceptionCard card) {
        this.card = card;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        DefaultExceptionCard.getDownloadBtn(card).startAnimation(card.fadeAnimation);
    }

    /**
     * Starts and repeats need nothing; the loop moves on only at an animation's end.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
