package com.gartetec.ads;

import com.gartetec.ads.internal.AnimationEndListener;

/** "disableAdRotate": keeps the current ad until a reload. */
final class DisableRotateListener implements AnimationEndListener {
	final WSAdBanner banner;

	DisableRotateListener(WSAdBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onTriggered() {
		banner.stopRefresh();
	}
}
