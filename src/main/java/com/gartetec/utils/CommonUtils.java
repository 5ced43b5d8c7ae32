/*
 * Static helpers for trimming URLs, reading screen metrics and subtracting times. dp and px are
 * converted through the display density; at density 2.0, 50 dp is 100 px and 100 px is 50 dp.
 */
package com.gartetec.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.gartetec.ads.model.ScreenSize;

import java.net.URI;
import java.sql.Timestamp;

public final class CommonUtils {
	/** The URI without its query and fragment. */
	public static String toUrlString(URI uri) {
		// The raw parts keep the port and any percent-escapes as given; a URI with no scheme or
		// authority gives the text null in that place.
		return uri.getScheme() + "://" + uri.getRawAuthority() + uri.getRawPath();
	}

	public static ScreenSize getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// An id of 0 means the platform has no such dimension, so the height is 0.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** Milliseconds from `from` to `to`. */
	public static long timeDiff(Timestamp to, Timestamp from) {
		// Positive when to is later; for example, 10:00:05 minus 10:00:00 gives 5000.
		return to.getTime() - from.getTime();
	}

	public static float pxToDp(int px, Context context) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	public static float dpToPx(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
