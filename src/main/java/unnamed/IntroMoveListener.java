/*
 * Chains the play button's animations: when the move-in animation ends, the card's spin animation
 * starts on the play-button image, so the spin always follows the move; the start and repeat
 * callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.DefaultIntroCard;

/**
 * Once the play button has moved in, spins it, unless the card's animations were cancelled.
 */
public final class IntroMoveListener implements Animation.AnimationListener {

    private DefaultIntroCard card;

    public IntroMoveListener(DefaultIntroCard card) {
        this.card = card;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The cancel flag is read when the move ends, not when it began.
        if (!DefaultIntroCard.isAnimationCancelled(card)) {
            DefaultIntroCard.getPlayBtnImage(card).startAnimation(DefaultIntroCard.getSpinAnimation(card));
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
