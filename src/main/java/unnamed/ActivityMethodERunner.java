/*
 * Wraps the activity given at construction in a Runnable whose run passes it to
 * YoActivity.showAds.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ActivityMethodERunner
    implements Runnable
{
    private YoActivity activity;

    public ActivityMethodERunner(YoActivity yoactivity)
    {
        activity = yoactivity;
    }

    public final void run()
    {
        YoActivity.showAds(activity);
    }
}
