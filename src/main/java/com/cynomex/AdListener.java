package com.cynomex;

/** Told whether an InterstitialAd loaded. */
public interface AdListener {
	void onReceiveAd(InterstitialAd ad);

	void onFailedToReceiveAd(InterstitialAd ad, CynoMexLayout.ErrorCode error);
}
