/*
 * Reports a failed interstitial load to the ad's listener. It clears the ad's d and e flags and
 * maps the WebView error code to a CynoMexLayout error code.
 */
package unnamed;

import com.cynomex.CynoMexLayout;
import com.cynomex.InterstitialAd;

final class ErrorReportTask extends Object implements Runnable {
	private InterstitialWebViewClient2 client;
	private int errorCode;

	ErrorReportTask(InterstitialWebViewClient2 client, int errorCode) {
		super();
		this.client = client;
		this.errorCode = errorCode;
	}

	public final void run() {
		// Locks d, then e, which is the order every shown caller uses when it takes both locks.
		synchronized (InterstitialAd.d(client.ad)) {
			InterstitialAd.d(client.ad).set(false);
			synchronized (InterstitialAd.e(client.ad)) {
				InterstitialAd.e(client.ad).set(false);
				if (null != InterstitialAd.f(client.ad)) {
					switch (this.errorCode) {
					case 403:
					    InterstitialAd.f(client.ad).onFailedToReceiveAd(client.ad,
						    	CynoMexLayout.ErrorCode.INVAILD_KEY);
					    break;
					case 404:
					    InterstitialAd.f(client.ad).onFailedToReceiveAd(client.ad,
						    	CynoMexLayout.ErrorCode.NO_FILL);
					    break;
					// Codes above 500 map to SERVICE_ERROR. 500 and every other code except 403
					// and 404 map to NETWORK_ERROR, for example the negative WebView codes: -2
					// gives NETWORK_ERROR and 503 gives SERVICE_ERROR.
					default:
					    if (this.errorCode > 500){
					    	InterstitialAd.f(client.ad).onFailedToReceiveAd(client.ad,
							    	CynoMexLayout.ErrorCode.SERVICE_ERROR);
					    }else{
					    	InterstitialAd.f(client.ad).onFailedToReceiveAd(client.ad,
						    	CynoMexLayout.ErrorCode.NETWORK_ERROR);
					    }
					    break;
					}
				}
			}
		}
	}
}
