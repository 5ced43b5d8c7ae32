/*
 * Runnable that calls AdUtility.reportShow for an interstitial ad, with f(ad).get(), d(ad) and
 * e(ad) read only when it runs.
 */
package unnamed;

import com.ixvinix.pt.adp.view.TWMInterstitialAd;
import com.ixvinix.pt.adp.view.internal.AdUtility;

/**
 * 回報插頁廣告曝光的任務
 */
public final class InterstitialReportRunnable implements Runnable {
    /**
     * 插頁類別
     */
    private TWMInterstitialAd interstitialAd;
    
    /**
     * 預設建構子
     * 
     * @param interstitialAd  插頁廣告
     */
    public InterstitialReportRunnable(final TWMInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
    
    @Override
    public final void run() {
        final String message = "reportClickApi : " + TWMInterstitialAd.d(this.interstitialAd);
        final String txIdMessage = "txId : " + TWMInterstitialAd.e(this.interstitialAd);
        // Unlike InterstitialReportThread, this makes no null checks, so f(ad) and its get()
        // result must be non-null when it runs.
        AdUtility.reportShow(TWMInterstitialAd.f(this.interstitialAd).get(), TWMInterstitialAd.d(this.interstitialAd), TWMInterstitialAd.e(this.interstitialAd));
    }
}
