/*
 * Animation that moves a view inside a FrameLayout by rewriting its top margin on each frame,
 * interpolating from startY to endY while keeping the view's current right and bottom margins.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class MarginAnimation2 extends Animation
{

    public MarginAnimation2(View view, int startX, int endX, int startY, int endY, 
            int interpolatorType, int duration)
    {
        targetView = view;
        // The left margin always stays at 0; only the top margin moves
        this.startX = 0;
        this.startY = startY;
        this.endX = 0;
        this.endY = endY;
        setDuration(700L);
    }

    /**
     * After this the view reference is null, so the animation must not run again.
     */
    public final void clearView()
    {
        if(targetView != null)
            targetView = null;
    }

    /**
     * Each frame sets top to startY + (endY - startY) * f, truncated to int; for example startY 0
     * and endY 200 at f 0.25 give a top margin of 50. The params must be FrameLayout.LayoutParams
     * or the cast throws.
     */
    protected final void applyTransformation(float f, Transformation transformation)
    {
        android.view.ViewGroup.LayoutParams layoutparams = targetView.getLayoutParams();
        int rightMargin = ((android.widget.FrameLayout.LayoutParams)layoutparams).rightMargin;
        int bottomMargin = ((android.widget.FrameLayout.LayoutParams)layoutparams).bottomMargin;
        ((android.widget.FrameLayout.LayoutParams)layoutparams).setMargins((int)((endX - startX) * f + startX), (int)((endY - startY) * f + startY), rightMargin, bottomMargin);
        targetView.requestLayout();
    }

    private View targetView;
    private int startX;
    private int startY;
    private int endX;
    private int endY;
}
