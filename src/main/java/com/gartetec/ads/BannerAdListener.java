/*
 * Receives the banner's load results and navigation checks after WSAdBanner.initBanner installs it
 * as the banner callback. Load results update the banner's package-private flags and notify its
 * WSAdListener. shouldIntercept turns matching paths into background requests and sets handled,
 * and onLoaded does nothing while handled stays set.
 */
package com.gartetec.ads;

import android.view.View;

import com.gartetec.ads.internal.AdLogger;
import com.gartetec.ads.types.BannerCallback;

import java.net.URI;
import java.util.List;
import java.util.regex.Pattern;

final class BannerAdListener implements BannerCallback {
	final WSAdBanner banner;
	
	BannerAdListener(WSAdBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onFailed() {
		AdLogger.verbose("Request for banner ad failed");
		banner.setVisibility(View.INVISIBLE);
		banner.loadFailed = true;
		if (banner.adListener != null)
			banner.adListener.onFailedToReceive();
	}

	@Override
	public final void onLoaded(String adUrl) {
		if (!banner.handled) {
			AdLogger.verbose("Request for banner ad succeeded");
			AdLogger.debugPoint();
			// Later fetchAd calls use the secondary path instead of the primary one.
			banner.usePrimaryPath = false;
			if (!banner.isHidden) {
				banner.setVisibility(View.VISIBLE);
			}
			if (WSAdBanner.isAdUrl(adUrl))
				WSAdBanner.lastAdUrl = adUrl;
			banner.loadFailed = false;
			if (banner.adListener != null)
				banner.adListener.onReceived();
			// Applies a pause that requestPause asked for before the ad had loaded.
			if (banner.pendingPause) {
				banner.pendingPause = false;
				banner.pauseAd();
			}
		}
	}

	@Override
	public final boolean shouldIntercept(URI uri, List params) {
		banner.handled = false;
		String redirectPath = uri.getPath();
		// Flag 2 is Pattern.CASE_INSENSITIVE, and matches() requires the whole path to fit the
		// pattern.
		boolean isAdObject = Pattern.compile(WSAdBanner.adPathPattern, 2).matcher(redirectPath).matches();
		if (isAdObject) {
			banner.sendRequest(uri, params, true);
		}
		if (isAdObject) {
			banner.handled = true;
		}
		return banner.handled;
	}
}
