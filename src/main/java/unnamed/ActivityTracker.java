package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.util.Log;

import com.gameanalytics.sdk.GAPlatform;

/**
 * Forwards pause, resume and stop of every activity to GAPlatform.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private BroadcastReceiver receiver;

    public ActivityTracker(BroadcastReceiver receiver){
	this.receiver = receiver;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
	// Runs for each destroyed activity; the receiver was registered once, for the game's activity, and
	// goes with it (once: the game's exit calls onDestroy before Android does).
	if (activity == GAPlatform.activity && this.receiver != null) {
	    GAPlatform.appContext.unregisterReceiver(this.receiver);
	    this.receiver = null;
	}
	Log.d("CppWrapper", "onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
	GAPlatform.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
	GAPlatform.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
	GAPlatform.onActivityStopped(activity);
    }
}
