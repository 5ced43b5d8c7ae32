// Stand-in for the GameAnalytics SDK's platform part (analytics): tracks the activity life cycle and
// the connection type; the events themselves are kept by GameAnalytics.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import unnamed.ActivityTracker;
import unnamed.ConnectionReceiver2;

public final class GAPlatform {
	public static Context appContext;
	/** The activity the SDK was initialized with (the game's). */
	public static Activity activity;
	/** The last life-cycle step seen ("paused", "resumed", "stopped"). */
	public static String activityState;

	/** Registers the connection receiver and the life-cycle tracker for the app. */
	public static void initialize(Activity activity) {
		GAPlatform.activity = activity;
		appContext = activity.getApplicationContext();
		ConnectionReceiver2 receiver = new ConnectionReceiver2();
		appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		activity.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker(receiver));
		CppWrapper.setConnectionType(getConnectionType());
	}

	public static void onActivityPaused(Activity activity) {
		state("paused");
	}

	public static void onActivityResumed(Activity activity) {
		state("resumed");
	}

	public static void onActivityStopped(Activity activity) {
		state("stopped");
	}

	private static void state(String s) {
		activityState = s;
		Log.d("GAPlatform", s);
	}

	/** "wifi", "wwan" or "offline". */
	public static String getConnectionType() {
		NetworkInfo info = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return "offline";
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "wwan";
	}
}
