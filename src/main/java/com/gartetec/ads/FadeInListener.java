/*
 * Shows the banner when triggered through its showBanner registration in WSAdBanner: it resumes
 * the page timer and makes the view visible.
 */
package com.gartetec.ads;

import android.view.View;

import com.gartetec.ads.internal.AnimationEndListener;

final class FadeInListener implements AnimationEndListener {
	final WSAdBanner banner;
	FadeInListener(WSAdBanner banner) {
		this.banner = banner;
	}
	
	@Override
	public final void onTriggered()
	{
		banner.resumeAd();
		banner.setVisibility(View.VISIBLE);
		// The one-second fade-in runs only after the banner was hidden.
		if (banner.isHidden)
		{
			banner.isHidden = false;
			banner.startAnimation(banner.fadeInAnimation);
		}
	}
}
