// Stand-in for the GameAnalytics SDK (an analytics service): design and error events are recorded in memory.
package com.gameanalytics.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class GameAnalytics {
	public static final List<String> events = new ArrayList<String>();

	public static synchronized void addDesignEventWithEventId(String eventId) {
		events.add(eventId);
	}

	public static synchronized void addDesignEventWithEventId(String eventId, double value) {
		events.add(eventId + " = " + value);
	}

	public static synchronized void addErrorEventWithSeverity(GAErrorSeverity severity, String message) {
		events.add(severity + " : " + message);
	}

	/** Starts the platform part (life cycle, connection type); the keys are not checked here. */
	public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
		GAPlatform.initialize(activity);
	}
}
