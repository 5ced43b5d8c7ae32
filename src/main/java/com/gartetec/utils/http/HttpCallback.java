package com.gartetec.utils.http;

/** Answer to an HttpRequester request, on the main thread. */
public abstract class HttpCallback {
	public abstract void onSuccess(String response);

	public abstract void onFailure(Throwable error, String response);
}
