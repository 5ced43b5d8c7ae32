/*
 * Sleeps for the activity's auto-hide delay off the UI thread, then posts DelayedActionRunnable to
 * hide the controls; an interrupt or any other exception silently skips the hide.
 */
package unnamed;

import com.vm5.advideo.activity.AdActivity;

public final class DelayedAction implements Runnable {
    final AdActivity activity;

    public DelayedAction(AdActivity adActivity) {
        activity = adActivity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(AdActivity.getAutoHideDelay(activity));
            activity.runOnUiThread(new DelayedActionRunnable(this));
        } catch (Exception e) {
        }
    }

}
