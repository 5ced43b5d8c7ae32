/*
 * Runnable that VideoMediaListener posts five seconds after playback starts. It makes the views
 * from TWMAdActivity.g, h and i visible and brings g's view to the front of f's layout. It starts
 * the animation set from AdUtility.getSupportAnimation(2) on each of those views.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationSet;

import com.ixvinix.pt.adp.view.TWMAdActivity;
import com.ixvinix.pt.adp.view.internal.AdUtility;

final class ShowAdViewsTask
        implements Runnable {
    private VideoMediaListener owner;

    ShowAdViewsTask(VideoMediaListener paramVideoMediaListener) {
        this.owner = paramVideoMediaListener;
    }

    @Override
    public final void run() {
        TWMAdActivity.g(this.owner.activity).setVisibility(View.VISIBLE);
        TWMAdActivity.f(this.owner.activity).bringChildToFront(TWMAdActivity.g(this.owner.activity));
        AnimationSet animSet = AdUtility.getSupportAnimation(2);
        TWMAdActivity.g(this.owner.activity).startAnimation(animSet);
        // h's view is skipped when null; g's and i's are used without a check.
        if (TWMAdActivity.h(this.owner.activity) != null) {
            TWMAdActivity.h(this.owner.activity).setVisibility(View.VISIBLE);
            TWMAdActivity.h(this.owner.activity).startAnimation(animSet);
        }
        TWMAdActivity.i(this.owner.activity).setVisibility(View.VISIBLE);
        TWMAdActivity.i(this.owner.activity).startAnimation(animSet);
    }
}
