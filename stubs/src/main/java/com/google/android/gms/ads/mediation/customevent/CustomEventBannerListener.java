// Stand-in for Google Mobile Ads' custom-event banner listener (ad network): what a banner plug-in reports.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
	void onAdLoaded(View view);

	void onAdFailedToLoad(int errorCode);

	void onAdClicked();

	void onAdOpened();

	void onAdClosed();

	void onAdLeftApplication();
}
