/*
 * Runnable that the message handler posts for message 6; when it runs, it repeats the ad view's
 * data request, passing the stored message after a fixed prefix as the reason.
 */
package unnamed;

import com.valriria.ValririaADView;

final class AdDelayedErrorTask implements Runnable {
	private AdMessageHandler adView;
	private final String message;
	AdDelayedErrorTask(AdMessageHandler adView, String message) {
		this.adView = adView;
		this.message = message;
	}
	@Override
    public final void run() {
    	ValririaADView.requestDataStatic(adView.adView, "datas error when " + message);
	}
}
