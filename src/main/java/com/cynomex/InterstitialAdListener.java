package com.cynomex;

/** Told whether an InterstitialVideoAd loaded. */
public interface InterstitialAdListener {
	void onReceiveAd(InterstitialVideoAd ad);

	void onFailedToReceiveAd(InterstitialVideoAd ad, CynoMexLayout.ErrorCode error);
}
