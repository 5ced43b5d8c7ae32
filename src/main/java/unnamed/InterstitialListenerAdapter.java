/*
 * Forwards each ad event to a mediation interstitial listener and always passes the stored adapter
 * as the event's source.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialListenerAdapter extends AdListener implements zza {
	private AbstractAdViewAdapter adapter;

	private MediationInterstitialListener listener;

	public InterstitialListenerAdapter(AbstractAdViewAdapter adapter,
			MediationInterstitialListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	public void onAdClicked() {
		this.listener.onAdClicked(this.adapter);
	}

	public void onAdClosed() {
		this.listener.onAdClosed(this.adapter);
	}

	/**
	 * The error code reaches the mediation listener unchanged.
	 */
	public void onAdFailedToLoad(int errorCode) {
		this.listener.onAdFailedToLoad(this.adapter, errorCode);
	}

	public void onAdLeftApplication() {
		this.listener.onAdLeftApplication(this.adapter);
	}

	public void onAdLoaded() {
		this.listener.onAdLoaded(this.adapter);
	}

	public void onAdOpened() {
		this.listener.onAdOpened(this.adapter);
	}

}
