/*
 * Hides the banner at the end of a fade-out animation if it is still marked hidden; start and
 * repeat events are ignored.
 */
package com.gartetec.ads;

import android.view.View;
import android.view.animation.Animation;

final class FadeOutAnimationListener implements Animation.AnimationListener {
	final WSAdBanner banner;

	FadeOutAnimationListener(WSAdBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// INVISIBLE keeps the banner's layout space, unlike GONE; if the flag was cleared during
		// the fade, visibility is left unchanged.
		if (banner.isHidden)
			banner.setVisibility(View.INVISIBLE);
	}
}
