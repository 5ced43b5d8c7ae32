/*
 * Touch listener that turns each ACTION_UP into performClick() and consumes every touch event by
 * returning true, so the view's own touch handling never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class TouchClickListener
        implements View.OnTouchListener {
    TouchClickListener(VideoMediaListener paramVideoMediaListener) {
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            default:
                return true;
            case MotionEvent.ACTION_UP:
                paramView.performClick();
        }
        return true;
    }
}
