/*
 * Endless loop that asks the activity to post a progress update every 40 ms, about 25 times a
 * second, and returns when the thread is interrupted during its sleep.
 */
package unnamed;

import com.vm5.advideo.activity.AdActivity;

public final class ProgressTicker implements Runnable {
    private AdActivity activity;
    public ProgressTicker(AdActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        while (true) {
            try {
                Thread.sleep(40);
                AdActivity.postUpdate(activity);
            }
            catch (InterruptedException e) {
                return;
            }
        }
    }

}
