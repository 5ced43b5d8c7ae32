/*
 * Hides the banner when triggered through its bannerFadeout registration and marks it hidden so
 * that a later show fades it back in. The fade-out runs with zero duration.
 */
package com.gartetec.ads;

import android.view.View;

import com.gartetec.ads.internal.AnimationEndListener;

final class FadeOutListener implements AnimationEndListener {
	final WSAdBanner banner;
	
	FadeOutListener(WSAdBanner banner) {
		this.banner = banner;
	}
	
	@Override
	public final void onTriggered()
	{
		banner.isHidden = true;
		banner.startAnimation(banner.fadeOutAnimation);
		banner.setVisibility(View.INVISIBLE);
	}
}
