package com.gartetec.ads;

import com.gartetec.ads.internal.AnimationEndListener;

/** "reloadBanner": turns rotation back on, with a refresh shortly after. */
final class ReloadListener implements AnimationEndListener {
	final WSAdBanner banner;

	ReloadListener(WSAdBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onTriggered() {
		banner.stopRefresh();
		banner.startRefresh();
	}
}
