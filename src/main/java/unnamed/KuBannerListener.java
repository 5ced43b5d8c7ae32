/*
 * Passes the gartetec banner's WSAdListener callbacks on to the mediation
 * CustomEventBannerListener: each callback logs under the "KuAdCustomAd" tag, then reports either
 * a success with the adapter's banner view or a failure.
 */
package unnamed;

import android.util.Log;

import com.gartetec.ads.WSAdListener;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.welmelor.lib.customAd.KuAdCustomAd;

/**
 * Forwards the gartetec banner's results to the mediation banner listener, logging each first.
 */
public final class KuBannerListener implements WSAdListener {
	private final KuAdCustomAd adapter;
	private final CustomEventBannerListener listener;

	public KuBannerListener(KuAdCustomAd adapter, CustomEventBannerListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public final void onReceived() {
		Log.d("KuAdCustomAd", "banner received");
		// The banner handed on is read from the adapter's mWSAdBanner field when the callback
		// runs.
		listener.onReceivedAd(adapter.mWSAdBanner);
	}

	@Override
	public final void onFailedToReceive() {
		Log.d("KuAdCustomAd", "banner failed");
		listener.onFailedToReceiveAd();
	}
}
