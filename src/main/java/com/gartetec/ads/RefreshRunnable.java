/*
 * Runnable that calls the given banner's refreshBanner when run.
 */
package com.gartetec.ads;

final class RefreshRunnable implements Runnable {
	final WSAdBanner banner;

	RefreshRunnable(WSAdBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void run() {
		banner.refreshBanner();
	}
}
