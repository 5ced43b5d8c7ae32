/*
 * Makes the play frame visible when its animation starts, and slides the exit frame in from the
 * right once it ends, so the two frames appear one after the other.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabShowListener
  implements Animation.AnimationListener
{
  private SideTabIntroCard card;

  public SideTabShowListener(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    SideTabIntroCard.getExitFrame(this.card).startAnimation(SideTabIntroCard.getSlideInRightAnim(this.card));
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
    SideTabIntroCard.getPlayFrame(this.card).setVisibility(0);
  }
}
