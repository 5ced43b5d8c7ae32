/*
 * Handles the HTTP result of a request sent by WSAdBanner.sendRequest and keeps the URI and
 * parameters needed to send it again.
 */
package com.gartetec.ads;

import com.gartetec.ads.internal.AdLogger;
import com.gartetec.utils.http.HttpCallback;

import java.net.URI;
import java.util.List;

final class BannerRequestCallback extends HttpCallback {
	final WSAdBanner banner;
	private final boolean retryOnFailure;
	private final URI uri;
	private final List params;
	
	BannerRequestCallback(WSAdBanner banner, boolean retryOnFailure, URI uri, List params) {
		this.banner = banner;
		this.retryOnFailure = retryOnFailure;
		this.uri = uri;
		this.params = params;
	}
	
	@Override
	public final void onSuccess(String response)
	{
		AdLogger.logPoint();
	}

	@Override
	public final void onFailure(Throwable error, String response)
	{
		// Only shouldIntercept sends with retry enabled, and the resend passes false, so a failed
		// request is retried at most once.
		if (retryOnFailure)
		{
			AdLogger.debugPoint();
			banner.sendRequest(uri, params, false);
		}
		AdLogger.logPoint();
	}
}
