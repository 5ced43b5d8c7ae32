/*
 * Writes debug messages to the Android log under one tag.
 */
package com.cynomex.util;

import android.util.Log;

public final class AdLogger {
	public static void log(String message) {
		Log.d("CynoMex", message);
	}
}
