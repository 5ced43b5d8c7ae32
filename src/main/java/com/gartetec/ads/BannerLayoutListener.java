/*
 * Runs the banner's gravity update and first refresh on its first global layout, but not in
 * mediation mode.
 */
package com.gartetec.ads;

import android.view.ViewTreeObserver;

final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final WSAdBanner banner;
	
	BannerLayoutListener(WSAdBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onGlobalLayout() {
		if (!banner.mediationMode)
			if (!banner.layoutDone)
				synchronized(WSAdBanner.class) {
					// Checked again under the lock so that only one pass marks layout done and
					// refreshes.
					if (!banner.layoutDone) {
						banner.layoutDone = true;
						WSAdBanner.updateGravity(banner);
						banner.refreshBanner();
					}
				}
	}
}
