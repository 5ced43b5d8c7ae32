/*
 * Answers an interstitial's ad request. On success it stores the page, updates the flags and then
 * tells the listener; on failure it only clears the loading flag before telling the listener.
 */
package com.gartetec.ads;

import com.gartetec.ads.internal.AdLogger;
import com.gartetec.ads.internal.AdRegistry;
import com.gartetec.ads.internal.AdSession;
import com.gartetec.utils.http.HttpCallback;

/** Registers the loaded page as the interstitial's session and marks it ready. */
final class InterstitialLoadCallback extends HttpCallback {
	final WSAdInterstitial interstitial;

	InterstitialLoadCallback(WSAdInterstitial interstitial, Boolean forceRequest) {
		this.interstitial = interstitial;
	}

	@Override
	public final void onSuccess(String response) {
		// Stored before ready is set, so any code that sees ready can find the session by
		// requestId; a second load with the same id replaces the earlier session.
		AdRegistry.getInstance().put(interstitial.requestId, new AdSession(response));
		interstitial.ready = true;
		interstitial.isLoading = false;
		AdLogger.verbose("Interstitial ad loaded");
		if (interstitial.adListener != null)
			interstitial.adListener.onReceived();
	}

	@Override
	public final void onFailure(Throwable error, String response) {
		// ready is not touched here.
		interstitial.isLoading = false;
		AdLogger.verbose("Request for interstitial ad failed");
		if (interstitial.adListener != null)
			interstitial.adListener.onFailedToReceive();
	}
}
