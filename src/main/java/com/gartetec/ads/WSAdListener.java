package com.gartetec.ads;

/** Told whether a banner or interstitial got an ad. */
public interface WSAdListener {
	void onReceived();

	void onFailedToReceive();
}
