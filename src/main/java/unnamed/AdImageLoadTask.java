/*
 * Caches the banner image at screen width. On success it sends message 4 to the ad view's handler;
 * on failure it reports an error, plus a status message when not in mediation mode.
 */
package unnamed;

import com.valriria.ValririaADView;

public final class AdImageLoadTask implements Runnable {
	private ValririaADView adView;
	public AdImageLoadTask(ValririaADView valririaADView) {
		this.adView = valririaADView;
	}

	@Override
	public final void run() {
		if (AdUtils2.cacheImage(adView.context, adView.adData.cpmBannerUrl, (int) adView.screenWidth)) {
			adView.messageHandler.sendEmptyMessage(4);
		} else {
			ValririaADView.sendErrorStatic(adView, "fail to load image");
			if(!adView.mediationMode) {
				ValririaADView.sendStatusStatic(adView, "cpc is null");
			}
		}
	}
}
