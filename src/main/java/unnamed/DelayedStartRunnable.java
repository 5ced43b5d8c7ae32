/*
 * UI-thread step posted by DelayedStartTask; it hides the controls of the parent task's activity.
 */
package unnamed;

import com.vm5.advideo.activity.AdActivity;

final class DelayedStartRunnable implements Runnable {
    private DelayedStartTask parent;

    DelayedStartRunnable(DelayedStartTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AdActivity.hideControls(parent.activity);
    }
}
