/*
 * Animation listener that hides the activity's play button with View.GONE when the animation ends;
 * the start and repeat callbacks do nothing. Using GONE also frees the space the button took in
 * the layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.vm5.advideo.activity.AdActivity;

public final class HideAfterAnimation implements Animation.AnimationListener {
    private AdActivity activity;

    public HideAfterAnimation(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AdActivity.getPlayButton(activity).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
