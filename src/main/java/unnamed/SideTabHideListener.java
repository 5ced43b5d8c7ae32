/*
 * When its animation ends, removes the card image from layout with visibility 8 (View.GONE) and
 * then fires the card's layout callback.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabHideListener
  implements Animation.AnimationListener
{
  private SideTabIntroCard card;

  public SideTabHideListener(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    SideTabIntroCard.getCardImage(this.card).setVisibility(8);
    SideTabIntroCard.notifyLayoutCallback(this.card);
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
