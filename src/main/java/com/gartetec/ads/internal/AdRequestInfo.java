/*
 * Builds a new JSON object on each call with the app id, package name, OS version, device model
 * and screen pixels. build() returns it as plain text, and buildForSize adds the banner size and
 * URL-encodes the result. If setApplicationId was never called, appid is left out, because
 * org.json drops a key whose value is null.
 */
package com.gartetec.ads.internal;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/** The wsinfo field of an ad request: the app, the device and the wanted size. */
public final class AdRequestInfo {
	private final Context context;
	private String applicationId;

	public AdRequestInfo(Context context) {
		this.context = context;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String build() {
		return info().toString();
	}

	/** URL-encoded, with the banner size in dp. */
	public String buildForSize(int widthDp, int heightDp) {
		try {
			// w and h are in dp while sw and sh are in pixels; for example, a 320x50 banner on a
			// 1080x1920 screen gives sw 1080, sh 1920, w 320 and h 50.
			JSONObject info = info().put("w", widthDp).put("h", heightDp);
			// Encoded so the JSON can serve as a form or query value; the result of build() is not
			// encoded.
			return URLEncoder.encode(info.toString(), "UTF-8");
		} catch (JSONException | UnsupportedEncodingException e) {
			// Neither exception can occur with these int values, literal names and UTF-8, so they
			// are rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	private JSONObject info() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		try {
			return new JSONObject().put("appid", applicationId).put("pkg", context.getPackageName())
					.put("os", "android").put("osv", Build.VERSION.RELEASE).put("model", Build.MODEL)
					.put("sw", metrics.widthPixels).put("sh", metrics.heightPixels);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
