/*
 * Listens to the intro card's fade-out animation and, when it ends, sets the card's container to
 * GONE; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import com.vm5.adplay.ui.DefaultIntroCard;

/**
 * Hides the intro card once it has faded out; does nothing after onRelease.
 */
public final class IntroFadeOutListener implements Animation.AnimationListener {

    private DefaultIntroCard card;

    public IntroFadeOutListener(DefaultIntroCard card) {
        this.card = card;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The container is looked up again at the end of the animation, and a null one is skipped.
        if (DefaultIntroCard.getContainer(card) != null) {
            DefaultIntroCard.getContainer(card).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
