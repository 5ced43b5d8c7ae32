/*
 * Builds the pending intents that open a notification's link in the browser.
 */
package com.cynomex.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ClickIntentFactory {
	/** Opens url in the browser. */
	public static PendingIntent createClickIntent(Context context, String url, int requestCode) {
		// NEW_TASK lets the browser start from outside an activity. FLAG_UPDATE_CURRENT makes a
		// reused request code carry the newest URL.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
