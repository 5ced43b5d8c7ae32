/*
 * When the animation it listens to ends, it starts the end card's fadeAnimation on the download
 * button, and does nothing if there is no button. The other two callbacks are empty.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.DefaultEndCard;

public final class EndCardThirdAnimListener implements Animation.AnimationListener {

    private DefaultEndCard card;

    public EndCardThirdAnimListener(DefaultEndCard card) {
        this.card = card;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (DefaultEndCard.getDownloadButton(card) != null) {
            DefaultEndCard.getDownloadButton(card).startAnimation(card.fadeAnimation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
