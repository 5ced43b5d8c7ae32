/*
 * Animation that moves a TextView and changes its text size and width together, linearly over 590
 * ms. On each frame, applyTransformation interpolates position, size and width from start to end
 * by the elapsed fraction. The values are written straight onto the view rather than through the
 * Transformation. The view's layout params must already exist, because the width is set on them.
 */
package unnamed;

import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.TextView;

public final class TextResizeAnimation extends Animation {
    private float endTextSize;
    private float endWidth;
    private float endX;
    private float endY;
    private float startTextSize;
    private float startWidth;
    private float startX;
    private float startY;
    private TextView textView;

    /**
     * Arguments come as the x pair, the y pair, the text size pair and the width pair, each given
     * as start then end.
     */
    public TextResizeAnimation(TextView textView, float fromX, float toX, float fromY, float toY,
                               float startTextSize, float endTextSize,
                               float startWidth, float endWidth) {
        startY = fromY;
        endY = toY;
        endX = toX;
        startX = fromX;
        this.textView = textView;
        this.endTextSize = endTextSize;
        this.startTextSize = startTextSize;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        setDuration(590L);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        float xProgress = endX - startX;
        float yProgress = endY - startY;
        float xPos = startX + xProgress * interpolatedTime;
        float yPos = startY + yProgress * interpolatedTime;

        float textSizeProgress = (endTextSize - startTextSize) * interpolatedTime;
        // The text size is truncated to an int, so it changes in whole steps: going from 14 to 20,
        // the halfway point gives (int) 17.0 = 17 and 0.6 gives (int) 17.6 = 17.
        int textSize = (int) (startTextSize + textSizeProgress);

        float widthProgress = (endWidth - startWidth) * interpolatedTime;
        float width = startWidth + widthProgress;
        textView.getLayoutParams().width = (int) width;

        // The size is applied in density-independent units, so the start and end sizes are dp
        // values.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setY(yPos);
        textView.setX(xPos);
        // requestLayout makes the new layout width take effect; setX and setY alone do not trigger
        // a new layout.
        textView.requestLayout();
    }
}
