package com.gartetec.ads.types;

import java.net.URI;
import java.util.List;

/** What a banner's page load reports. */
public interface BannerCallback {
	void onFailed();

	void onLoaded(String adUrl);

	/** A link the page follows; true keeps the web view from opening it. */
	boolean shouldIntercept(URI uri, List params);
}
