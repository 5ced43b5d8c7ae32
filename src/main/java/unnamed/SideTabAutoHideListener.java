/*
 * When its animation ends, fires the intro card's layout callback only if the intro is not yet
 * done, then resets the intro in either case.
 */
package unnamed;

import android.view.animation.Animation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabAutoHideListener
  implements Animation.AnimationListener
{
  private SideTabIntroCard card;

  public SideTabAutoHideListener(SideTabIntroCard paramSideTabIntroCard)
  {
    this.card = paramSideTabIntroCard;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    if (!SideTabIntroCard.isIntroDone(this.card)) {
      SideTabIntroCard.notifyLayoutCallback(this.card);
    }
    SideTabIntroCard.resetIntro(this.card);
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
