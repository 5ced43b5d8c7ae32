/*
 * Does the same as ErrorReportTask, but reaches the ad through holder.owner.ad. It clears the d
 * and e flags and reports a failure code derived from the error code.
 */
package unnamed;

import com.cynomex.CynoMexLayout;
import com.cynomex.InterstitialAd;

@SuppressWarnings("deprecation")
final class InterstitialErrorTask extends Object implements Runnable {
	private AdHolder holder;
	private int errorCode;
	InterstitialErrorTask(AdHolder holder, int errorCode) {
		super();
		this.holder = holder;
		this.errorCode = errorCode;
	}
	@SuppressWarnings("deprecation")
	public final void run() {
		// Uses the same lock order as the other interstitial tasks: d first, then e nested inside
		// it.
		synchronized (InterstitialAd.d(holder.owner.ad)) {
			InterstitialAd.d(holder.owner.ad).set(false);
			synchronized (InterstitialAd.e(holder.owner.ad)) {
				InterstitialAd.e(holder.owner.ad).set(false);
				if (null != InterstitialAd.f(holder.owner.ad)) {
					switch (this.errorCode) {
					case 403:
					    InterstitialAd.f(holder.owner.ad).onFailedToReceiveAd(holder.owner.ad, CynoMexLayout.ErrorCode.INVAILD_KEY);
					    break;
					case 404:
					    InterstitialAd.f(holder.owner.ad).onFailedToReceiveAd(holder.owner.ad, CynoMexLayout.ErrorCode.NO_FILL);
					    break;
					// Anything above 500 becomes SERVICE_ERROR, and every other code except 403
					// and 404 becomes NETWORK_ERROR. For example, 502 gives SERVICE_ERROR and 500
					// gives NETWORK_ERROR.
					default:
					    if (this.errorCode > 500){
					    	InterstitialAd.f(holder.owner.ad).onFailedToReceiveAd(holder.owner.ad, CynoMexLayout.ErrorCode.SERVICE_ERROR);
					    }else{
					    	InterstitialAd.f(holder.owner.ad).onFailedToReceiveAd(holder.owner.ad, CynoMexLayout.ErrorCode.NETWORK_ERROR);
					    }
					    break;
					}
				}
			}
		}
	}
}
