/*
 * Waits out the activity's auto-hide delay, posts DelayedStartRunnable to hide the controls, then
 * starts the activity's progress thread from this background thread. Any exception, including an
 * interrupt during the sleep, skips the remaining steps.
 */
package unnamed;

import com.vm5.advideo.activity.AdActivity;

public final class DelayedStartTask implements Runnable {
    final AdActivity activity;

    public DelayedStartTask (AdActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        try {
            Thread.sleep(AdActivity.getAutoHideDelay(activity));
            activity.runOnUiThread(new DelayedStartRunnable(this));
            AdActivity.getProgressThread(activity).start();
        } catch (Exception e) {
        }
    }

}
