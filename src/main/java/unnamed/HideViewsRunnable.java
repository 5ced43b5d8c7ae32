/*
 * Hides both the play button and the close button of the activity with View.GONE. It changes views
 * directly, so it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.vm5.advideo.activity.AdActivity;

public final class HideViewsRunnable implements Runnable {
    private AdActivity activity;

    public HideViewsRunnable(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdActivity.getPlayButton(activity).setVisibility(View.GONE);
        AdActivity.getCloseButton(activity).setVisibility(View.GONE);

    }

}
