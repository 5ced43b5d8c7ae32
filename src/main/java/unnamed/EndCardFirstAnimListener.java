/*
 * When the animation it listens to ends, it starts the end card's scaleUpAnimation on the download
 * button, and does nothing if there is no button. The other two callbacks are empty.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.DefaultEndCard;

public final class EndCardFirstAnimListener implements Animation.AnimationListener {

    private DefaultEndCard card;

    public EndCardFirstAnimListener(DefaultEndCard card) {
        this.card = card;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (DefaultEndCard.getDownloadButton(card) != null) {
            DefaultEndCard.getDownloadButton(card).startAnimation(card.scaleUpAnimation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
