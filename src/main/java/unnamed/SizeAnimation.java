/*
 * Animates a view's width and height together, from start sizes to end sizes, over 590 ms along an
 * anticipate-overshoot curve.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Transformation;

public final class SizeAnimation extends Animation
{
  private float endHeight;
  private float endWidth;
  private float startHeight;
  private float startWidth;
  private View view;

  /**
   * Arguments run start width, end width, start height, end height.
   */
  public SizeAnimation(View paramView, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
  {
    this.endHeight = paramFloat4;
    this.endWidth = paramFloat2;
    this.startHeight = paramFloat3;
    this.startWidth = paramFloat1;
    this.view = paramView;
    setDuration(590L);
    setInterpolator(new AnticipateOvershootInterpolator(1.0F));
  }

  /**
   * Each dimension moves linearly on the eased fraction and is truncated to whole pixels: a width
   * going from 0 to 200 at fraction 0.25 gives 50. The overshoot can briefly set sizes beyond the
   * targets or below the start.
   */
  protected final void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    float f1 = (this.endHeight - this.startHeight) * paramFloat + this.startHeight;
    float f2 = (this.endWidth - this.startWidth) * paramFloat + this.startWidth;
    ViewGroup.LayoutParams localLayoutParams = this.view.getLayoutParams();
    localLayoutParams.height = (int)f1;
    localLayoutParams.width = (int)f2;
    this.view.requestLayout();
  }
}
