/*
 * Shows the tab frame and starts the countdown as its animation begins, and makes the logo image
 * visible once it ends; setVisibility(0) is View.VISIBLE.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabCollapseListener
  implements Animation.AnimationListener
{
  private SideTabIntroCard card;

  public SideTabCollapseListener(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    SideTabIntroCard.getLogoImage(this.card).setVisibility(0);
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
    SideTabIntroCard.getTabFrame(this.card).setVisibility(0);
    SideTabIntroCard.startCountdown(this.card);
  }
}
