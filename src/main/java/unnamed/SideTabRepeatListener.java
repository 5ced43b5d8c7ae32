/*
 * When its animation ends, restarts the pulse-up animation on the card image, but only while the
 * card reports it is still animating. Once that flag is false, no new animation is started here.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabRepeatListener
  implements Animation.AnimationListener
{
  private SideTabIntroCard card;

  public SideTabRepeatListener(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    if (SideTabIntroCard.isAnimating(this.card)) {
      SideTabIntroCard.getCardImage(this.card).startAnimation(SideTabIntroCard.getPulseUpAnim(this.card));
    }
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
