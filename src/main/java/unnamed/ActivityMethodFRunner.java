/*
 * Wraps the activity given at construction in a Runnable whose run passes it to
 * YoActivity.hideAds.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ActivityMethodFRunner
    implements Runnable
{
    private YoActivity activity;

    public ActivityMethodFRunner(YoActivity yoactivity)
    {
        activity = yoactivity;
    }

    public final void run()
    {
        YoActivity.hideAds(activity);
    }
}
