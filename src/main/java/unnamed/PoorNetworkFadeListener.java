/*
 * When the animation it listens to ends, starts the card's fadeOutAnimation on the view returned
 * by DefaultPoorNetworkCard.getSelfCard, and skips this if that view is null; the other two
 * callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.DefaultPoorNetworkCard;

public final class PoorNetworkFadeListener
  implements Animation.AnimationListener
{
  private DefaultPoorNetworkCard card;

  public PoorNetworkFadeListener(DefaultPoorNetworkCard paramDefaultPoorNetworkCard)
  {
    this.card = paramDefaultPoorNetworkCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    if (DefaultPoorNetworkCard.getSelfCard(this.card) != null) {
      DefaultPoorNetworkCard.getSelfCard(this.card).startAnimation(this.card.fadeOutAnimation);
    }
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
