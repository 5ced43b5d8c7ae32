/*
 * Shows the exit frame when its animation starts. When it ends, makes the card image visible and
 * starts the scale-in animation on it, so the image appears only after the expansion finishes.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabExpandListener
  implements Animation.AnimationListener
{
  private SideTabIntroCard card;

  public SideTabExpandListener(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    SideTabIntroCard.getCardImage(this.card).setVisibility(0);
    SideTabIntroCard.getCardImage(this.card).startAnimation(SideTabIntroCard.getScaleInAnim(this.card));
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
    SideTabIntroCard.getExitFrame(this.card).setVisibility(0);
  }
}
