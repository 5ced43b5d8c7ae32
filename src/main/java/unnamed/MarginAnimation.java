/*
 * Animates a view's top margin inside a FrameLayout over 590 ms along an anticipate-overshoot
 * curve.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public final class MarginAnimation extends Animation
{
  private int endX;
  private int endY;
  private int startX;
  private int startY;
  private View view;

  public MarginAnimation(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.view = paramView;
    // the horizontal margin always stays 0; the x arguments are not used
    this.endX = 0;
    this.startX = 0;
    this.startY = paramInt3;
    this.endY = paramInt4;
    setDuration(590L);
    setInterpolator(new AnticipateOvershootInterpolator(1.0F));
  }

  /**
   * Interpolates each margin linearly on the eased fraction. With startY 100 and endY 0, a
   * fraction of 0.5 gives a top margin of 50, and the overshoot's fractions outside 0 to 1 push it
   * past either end. The view's layout params must be FrameLayout.LayoutParams or the cast throws.
   */
  protected final void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    ViewGroup.LayoutParams localLayoutParams = this.view.getLayoutParams();
    int i = (int)((this.endX - this.startX) * paramFloat + this.startX);
    int j = (int)((this.endY - this.startY) * paramFloat + this.startY);
    ((FrameLayout.LayoutParams)localLayoutParams).setMargins(i, j, 0, 0);
    this.view.requestLayout();
  }
}
