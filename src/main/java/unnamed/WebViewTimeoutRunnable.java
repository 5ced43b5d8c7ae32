package unnamed;

import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMInterstitialAd;
import com.ixvinix.pt.adp.view.internal.AdUtility;

/**
 * Stops the timed-out load and reports that the interstitial ad failed to be received
 *
 */
final class WebViewTimeoutRunnable implements Runnable {
    private WebViewTimeoutTask task;
    
    WebViewTimeoutRunnable(final WebViewTimeoutTask task) {
        super();
        this.task = task;
    }

    /**
     * Runs on the UI thread like onPageFinished, so a later onPageFinished for this load sees
     * reported set.
     */
    @Override
    public final void run() {
        task.webView.stopLoading();

        // mark as reported so that onPageFinished does not report a loaded ad
        task.client.reported = true;
        TWMInterstitialAd.a(task.client.owner.interstitialAd, false);
        // A timeout is reported as NETWORK_ERROR, the same code onReceivedError uses.
        AdUtility.popFailReceiveAd(TWMInterstitialAd.e(task.client.owner.interstitialAd), TWMAdRequest.ErrorCode.NETWORK_ERROR);
    }
}
