/*
 * Marks the intro card ready to play as soon as its animation starts, and starts the pulse-down
 * animation on the card image when it ends.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabPulseListener
  implements Animation.AnimationListener
{
  private SideTabIntroCard card;

  public SideTabPulseListener(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    SideTabIntroCard.getCardImage(this.card).startAnimation(SideTabIntroCard.getPulseDownAnim(this.card));
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
    SideTabIntroCard.setReadyToPlay(this.card, true);
  }
}
