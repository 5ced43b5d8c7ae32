// Stand-in for the GameAnalytics SDK's native core (analytics): keeps the connection type it is told.
package com.gameanalytics.sdk;

import android.util.Log;

public final class CppWrapper {
	public static String connectionType;

	public static void setConnectionType(String type) {
		connectionType = type;
		Log.d("CppWrapper", "connection " + type);
	}
}
