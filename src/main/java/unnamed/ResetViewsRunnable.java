/*
 * Ends the progress display and rearranges the activity's views. It interrupts the progress
 * thread, clears that reference and resets the bar positions. It then shows the see-more layout
 * and close button and hides the bottom bar, play button and top bar.
 */
package unnamed;

import android.view.View;

import com.vm5.advideo.activity.AdActivity;

public final class ResetViewsRunnable implements Runnable {
    private AdActivity activity;

    public ResetViewsRunnable(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Acts only while a progress thread exists, so running again after the reference has been
        // cleared changes nothing.
        if (AdActivity.getProgressThread(activity) != null) {
            AdActivity.getProgressThread(activity).interrupt();
            AdActivity.clearProgressThread(activity, null);
            AdActivity.resetBarPositionsOf(activity);
            AdActivity.getSeeMoreLayout(activity).setVisibility(View.VISIBLE);
            AdActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
            AdActivity.getBottomBar(activity).setVisibility(View.GONE);
            AdActivity.getPlayButton(activity).setVisibility(View.GONE);
            AdActivity.getTopBar(activity).setVisibility(View.GONE);
        }

    }

}
