/*
 * Reports a loaded interstitial to the ad's listener. Under both locks it sets e and clears d.
 */
package unnamed;

import com.cynomex.InterstitialAd;

final class ReceiveAdTask extends Object implements Runnable {
	private InterstitialChromeClient client;

	ReceiveAdTask(InterstitialChromeClient client) {
		super();
		this.client = client;
	}

	public final void run() {
		synchronized (InterstitialAd.d(client.ad)) {
			synchronized (InterstitialAd.e(client.ad)) {
				// The e flag makes the success report one-shot: only the first run after e was
				// cleared calls onReceiveAd.
				if (!InterstitialAd.e(client.ad).get()) {
					InterstitialAd.e(client.ad).set(true);
					InterstitialAd.d(client.ad).set(false);
					if (null != InterstitialAd.f(client.ad)) {
						InterstitialAd.f(client.ad).onReceiveAd(client.ad);
					}
				}
			}
		}
	}
}
