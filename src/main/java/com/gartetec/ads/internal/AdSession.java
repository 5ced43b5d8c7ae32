/*
 * Holds one page's HTML and a one-way consumed flag, and packs the HTML under KEY_PAGE, the key
 * WSAdActivity reads its page from.
 */
package com.gartetec.ads.internal;

import android.os.Bundle;

/** A loaded interstitial page; it is shown once. */
public final class AdSession {
	public static final String KEY_PAGE = "page";
	private final String page;
	/**
	 * Only consume() sets this and nothing resets it, so showing the page again needs a new
	 * session.
	 */
	private boolean consumed = false;

	public AdSession(String page) {
		this.page = page;
	}

	public boolean isConsumed() {
		return consumed;
	}

	public void consume() {
		consumed = true;
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_PAGE, page);
		return bundle;
	}
}
