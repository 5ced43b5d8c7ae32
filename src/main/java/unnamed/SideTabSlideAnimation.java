/*
 * Slides a view inside a SideTabIntroCard by recomputing all four FrameLayout margins on each
 * frame, the right and bottom ones derived from the card's inner width and height minus the
 * configured insets. configure can set an edge mode under which, once the view reaches the outer
 * end of its path, it is resized instead of moved. The public constructor chains to the
 * eight-argument one, which sets a 500 ms duration and the easing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.vm5.adplay.ui.SideTabIntroCard;

public final class SideTabSlideAnimation extends Animation
{

    private SideTabSlideAnimation(SideTabIntroCard card, View view, int startLeft, int endLeft, int startTop, int endTop, int interpolatorType)
    {
        this(card, view, startLeft, endLeft, startTop, endTop, interpolatorType, 500);
    }

    /**
     * The byte argument only selects this overload and is not used further.
     */
    public SideTabSlideAnimation(SideTabIntroCard card, View view, int startLeft, int endLeft, int startTop, int endTop, int interpolatorType, byte ignored)
    {
        this(card, view, startLeft, endLeft, startTop, endTop, interpolatorType);
    }

    private SideTabSlideAnimation(SideTabIntroCard card, View view, int startLeft, int endLeft, int startTop, int endTop, int interpolatorType, int duration)
    {
        this.card = card;
        targetView = view;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.endLeft = endLeft;
        this.endTop = endTop;
        setDuration(500L);
        // Type 0 gives linear easing and 1 anticipate-overshoot with tension 2; any other value
        // keeps Animation's default interpolator.
        if(interpolatorType == 0)
            setInterpolator(new LinearInterpolator());
        else
        if(interpolatorType == 1)
            setInterpolator(new AnticipateOvershootInterpolator(2.0F));
    }

    private static int minOf(int i, int j)
    {
        if(i > j)
            i = j;
        return i;
    }

    /**
     * Sets edgeMode to i, rightInset to j and bottomInset to k; until called, edgeMode -1 disables
     * edge handling and both insets are 0.
     */
    public static void configure(SideTabSlideAnimation animation, int i, int j, int k)
    {
        animation.edgeMode = i;
        animation.bottomInset = k;
        animation.rightInset = j;
    }

    private static int maxOf(int i, int j)
    {
        if(i > j)
            j = i;
        return j;
    }

    /**
     * Left and top interpolate as start + (end - start) * f; right and bottom are the card's inner
     * size minus the inset and the near margin. Example: inner width 1000, rightInset 300,
     * startLeft 0, endLeft 400 at f 0.5 give left 200 and right 500, leaving 300 between them.
     */
    protected final void applyTransformation(float f, Transformation transformation)
    {
        android.view.ViewGroup.LayoutParams layoutparams = targetView.getLayoutParams();
        int margins[] = new int[4];
        margins[0] = (int)((endLeft - startLeft) * f + startLeft);
        margins[1] = (int)((endTop - startTop) * f + startTop);
        margins[2] = card.mInnerWidth - rightInset - margins[0];
        margins[3] = card.mInnerHeight - bottomInset - margins[1];
        // getLayoutParams returns the view's own params object, so the width or height set below
        // and the margins set at the end change the same params.
        android.view.ViewGroup.LayoutParams layoutparams1 = targetView.getLayoutParams();
        // Once the view passes the edge, resize it instead of moving it further
        if(edgeMode != -1)
        {
            if(edgeMode == 1)
            {
                // Mode 1: once left reaches the larger of startLeft and endLeft, width becomes
                // inner width minus the right margin and left drops to 0.
                if(margins[0] >= maxOf(startLeft, endLeft))
                {
                    layoutparams1.width = card.mInnerWidth - margins[2];
                    margins[0] = 0;
                }
            } else
            if(edgeMode == 2)
            {
                // Mode 2: the same for the vertical axis, turning the top margin into extra height
                // once top reaches the larger end.
                if(margins[1] >= maxOf(startTop, endTop))
                {
                    layoutparams1.height = card.mInnerHeight - margins[3];
                    margins[1] = 0;
                }
            } else
            if(edgeMode == 0)
            {
                // Mode 0: once left is at or below the smaller end, width becomes inner width
                // minus left and the right margin drops to 0.
                if(margins[0] <= minOf(startLeft, endLeft))
                {
                    layoutparams1.width = card.mInnerWidth - margins[0];
                    margins[2] = 0;
                }
            } else
            if(edgeMode == 3 && margins[1] <= minOf(startTop, endTop))
            {
                // Mode 3: once top is at or below the smaller end, height becomes inner height
                // minus top and the bottom margin drops to 0.
                layoutparams1.height = card.mInnerHeight - margins[1];
                margins[3] = 0;
            }
        }
        ((android.widget.FrameLayout.LayoutParams)layoutparams).setMargins(margins[0], margins[1], margins[2], margins[3]);
        targetView.requestLayout();
    }

    private SideTabIntroCard card;
    private int rightInset;
    private int bottomInset;
    private View targetView;
    private int startLeft;
    private int startTop;
    private int endLeft;
    private int endTop;
    private int edgeMode = -1;
}
