/*
 * Passes the gartetec interstitial's WSAdListener callbacks on to the mediation
 * CustomEventInterstitialListener, logging each under the "KuAdCustomAd" tag before it reports
 * received or failed.
 */
package unnamed;

import android.util.Log;

import com.gartetec.ads.WSAdListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.welmelor.lib.customAd.KuAdCustomAd;

/**
 * Forwards the gartetec interstitial's results to the mediation interstitial listener, logging each
 * first.
 */
public final class KuInterstitialListener implements WSAdListener {
	private final CustomEventInterstitialListener listener;

	public KuInterstitialListener(KuAdCustomAd adapter, CustomEventInterstitialListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onReceived() {
		Log.d("KuAdCustomAd", "interstitial received");
		// For an interstitial, success passes no view, only the notice itself.
		listener.onReceivedAd();
	}

	@Override
	public final void onFailedToReceive() {
		Log.d("KuAdCustomAd", "interstitial failed");
		listener.onFailedToReceiveAd();
	}
}
