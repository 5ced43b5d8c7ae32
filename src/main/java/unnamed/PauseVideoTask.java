/*
 * Runnable that calls pauseVideo() on the view returned by TWMAdActivity.m for the given activity
 * when run.
 */
package unnamed;

import com.ixvinix.pt.adp.view.TWMAdActivity;

public final class PauseVideoTask
        implements Runnable {
    private TWMAdActivity activity;

    public PauseVideoTask(TWMAdActivity paramTWMAdActivity) {
        this.activity = paramTWMAdActivity;
    }

    @Override
    public final void run() {
        TWMAdActivity.m(this.activity).pauseVideo();
    }
}
