/*
 * UI-thread step posted by DelayedAction; it hides the controls of the activity held by its parent
 * task.
 */
package unnamed;

import com.vm5.advideo.activity.AdActivity;

final class DelayedActionRunnable implements Runnable {
    private DelayedAction delayTask;

    DelayedActionRunnable(DelayedAction action) {
        delayTask = action;
    }

    @Override
    public final void run() {
        AdActivity.hideControls(delayTask.activity);
    }
}
