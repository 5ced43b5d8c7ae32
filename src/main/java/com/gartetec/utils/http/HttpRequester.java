package com.gartetec.utils.http;

import com.gartetec.ads.internal.AdHttpClient;

/** Form POSTs whose answers come back through an HttpCallback. */
public final class HttpRequester {
	/** Nothing to set up: each send opens its own connection. */
	public void prepare() {
	}

	public void send(String url, RequestParameters params, final HttpCallback callback) {
		AdHttpClient.getInstance().send(null, url, params.toForm(), new AdHttpClient.Callback() {
			@Override
			public void onResponse(String pageUrl, String body) {
				callback.onSuccess(body);
			}

			@Override
			public void onFailure(Throwable error, String body) {
				callback.onFailure(error, body);
			}
		});
	}
}
