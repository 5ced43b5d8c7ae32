/*
 * Starts the burst animation on the card image when the animation it listens to ends; its start
 * and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabResetListener
  implements Animation.AnimationListener
{
  private SideTabIntroCard card;

  public SideTabResetListener(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    SideTabIntroCard.getCardImage(this.card).startAnimation(SideTabIntroCard.getBurstAnim(this.card));
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
