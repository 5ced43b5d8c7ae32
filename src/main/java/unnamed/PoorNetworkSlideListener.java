/*
 * When the animation it listens to ends, starts the card's fadeInAnimation on the view returned by
 * DefaultPoorNetworkCard.getSelfCard, and skips this if that view is null; the other two callbacks
 * do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.DefaultPoorNetworkCard;

public final class PoorNetworkSlideListener
  implements Animation.AnimationListener
{
  private DefaultPoorNetworkCard card;

  public PoorNetworkSlideListener(DefaultPoorNetworkCard paramDefaultPoorNetworkCard)
  {
    this.card = paramDefaultPoorNetworkCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    if (DefaultPoorNetworkCard.getSelfCard(this.card) != null) {
      DefaultPoorNetworkCard.getSelfCard(this.card).startAnimation(this.card.fadeInAnimation);
    }
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
