/*
 * Captures one ad's type, media URL, target URL and transaction id at construction, so the display
 * call runs later, unchanged, on whichever thread the runnable is posted to.
 */
package unnamed;

import com.ixvinix.pt.adp.view.TWMAdView;

/**
 * Shows a received banner ad in its view; posted to the view's thread.
 */
public final class AdLoadRunnable implements Runnable {
    private final TWMAdView adView;
    private final int adType;
    private final String mediaUrl;
    private final String targetUrl;
    private final String txId;

    public AdLoadRunnable(TWMAdView adView, int adType, String mediaUrl, String targetUrl, String txId) {
        this.adView = adView;
        this.adType = adType;
        this.mediaUrl = mediaUrl;
        this.targetUrl = targetUrl;
        this.txId = txId;
    }

    @Override
    public final void run() {
        adView.showAd(adType, mediaUrl, targetUrl, txId);
    }
}
