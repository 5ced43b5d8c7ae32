/*
 * Writes to the Android log under one tag. Verbose and debug messages go out only when that tag is
 * loggable at VERBOSE; info, warn and error do not check. The two point helpers log the class,
 * method and line of whoever called them.
 */
package com.gartetec.ads.internal;

import android.util.Log;

public final class AdLogger {
	private static final String TAG = "WSAd";

	public static void verbose(String message) {
		if (AdStrings.isLogEnabled())
			Log.v(TAG, message);
	}

	public static void debug(String message) {
		if (AdStrings.isLogEnabled())
			Log.d(TAG, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}

	/** Logs where it was called from. */
	public static void logPoint() {
		verbose(caller());
	}

	public static void debugPoint() {
		debug(caller());
	}

	private static String caller() {
		// Frame 0 is caller() and frame 1 is logPoint or debugPoint, so index 2 is their caller;
		// calling caller() from anywhere else would name the wrong frame.
		StackTraceElement e = new Throwable().getStackTrace()[2];
		return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
	}
}
