/*
 * Passes Android Handler messages to AdplayActivity's static handleMessage while holding the
 * activity only through a WeakReference, so a message that arrives after the activity has been
 * collected is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.vm5.adplay.AdplayActivity;

import java.lang.ref.WeakReference;

public final class ActivityHandler extends Handler {

    private final WeakReference<AdplayActivity> activityRef;

    public ActivityHandler(AdplayActivity context) {
        activityRef = new WeakReference<>(context);
    }

    @Override
    public final void handleMessage(Message msg) {
        AdplayActivity activity = activityRef.get();

        if (activity != null) {
             AdplayActivity.handleMessage(activity, msg);
        }
    }
}
