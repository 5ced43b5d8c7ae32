// Stand-in for the legacy AdMob custom-event interstitial listener (ad network): what an interstitial plug-in reports.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
	void onReceivedAd();

	void onFailedToReceiveAd();

	void onPresentScreen();

	void onDismissScreen();

	void onLeaveApplication();
}
