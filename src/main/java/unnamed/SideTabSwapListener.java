/*
 * When its animation ends, starts two animations at once: the tab frame slides in from the left
 * while the card image begins its pulse-up animation.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabSwapListener
  implements Animation.AnimationListener
{
  private SideTabIntroCard card;

  public SideTabSwapListener(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    SideTabIntroCard.getTabFrame(this.card).startAnimation(SideTabIntroCard.getSlideInLeftAnim(this.card));
    SideTabIntroCard.getCardImage(this.card).startAnimation(SideTabIntroCard.getPulseUpAnim(this.card));
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
