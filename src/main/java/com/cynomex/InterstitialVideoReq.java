/*
 * Holds the context, key, targeting and listener for one video fill check. The static getters let
 * VideoAdRequestThread read them, and the listener tells the ad which way the check went.
 */
package com.cynomex;

import android.content.Context;

/** A dry request that asks whether a video ad would fill; VideoAdRequestThread sends it. */
public final class InterstitialVideoReq {
	/**
	 * In InterstitialVideoAd, onStart loads the ad page and onNofill reports NO_FILL.
	 */
	public interface Listener {
		void onStart();

		void onNofill();
	}

	private final Context context;
	private final String key;
	private final CynoMexTargeting targeting;
	private final Listener listener;

	public InterstitialVideoReq(Context context, String key, CynoMexTargeting targeting, Listener listener) {
		this.context = context;
		this.key = key;
		this.targeting = targeting;
		this.listener = listener;
	}

	public static Context getContext(InterstitialVideoReq req) {
		return req.context;
	}

	public static String getKey(InterstitialVideoReq req) {
		return req.key;
	}

	public static Listener getListener(InterstitialVideoReq req) {
		return req.listener;
	}

	public static CynoMexTargeting getTargeting(InterstitialVideoReq req) {
		return req.targeting;
	}
}
