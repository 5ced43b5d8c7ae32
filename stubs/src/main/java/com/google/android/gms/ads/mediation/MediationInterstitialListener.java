// Stand-in for Google Mobile Ads' mediation interstitial listener (ad network): what an adapter reports.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface MediationInterstitialListener {
	void onAdClicked(AbstractAdViewAdapter adapter);

	void onAdClosed(AbstractAdViewAdapter adapter);

	void onAdFailedToLoad(AbstractAdViewAdapter adapter, int errorCode);

	void onAdLeftApplication(AbstractAdViewAdapter adapter);

	void onAdLoaded(AbstractAdViewAdapter adapter);

	void onAdOpened(AbstractAdViewAdapter adapter);
}
