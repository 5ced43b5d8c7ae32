package com.gartetec.ads.internal;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Lets a banner reuse the last ad page, resized, from the web view's cache. */
public final class AdCache {
	private static final AdCache instance = new AdCache();

	public static AdCache getInstance() {
		return instance;
	}

	public boolean isEnabled() {
		return true;
	}

	public void attach(WebView webView) {
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}

	/** The ad URL with its w and h parameters set to the size in dp; null for no URL. */
	public static String buildUrl(String adUrl, int widthDp, int heightDp) {
		if (adUrl == null)
			return null;
		Uri uri = Uri.parse(adUrl);
		Uri.Builder builder = uri.buildUpon().clearQuery();
		for (String name : uri.getQueryParameterNames())
			if (!name.equals("w") && !name.equals("h"))
				for (String value : uri.getQueryParameters(name))
					builder.appendQueryParameter(name, value);
		return builder.appendQueryParameter("w", String.valueOf(widthDp))
				.appendQueryParameter("h", String.valueOf(heightDp)).build().toString();
	}
}
