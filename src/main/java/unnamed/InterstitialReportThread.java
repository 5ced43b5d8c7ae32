/*
 * Thread that makes the same AdUtility.reportShow call as InterstitialReportRunnable, but off the
 * caller's thread. It reports only after checking that f(ad), its get() result and d(ad) are
 * non-null. If any is null, the thread ends without reporting.
 */
package unnamed;

import android.os.Looper;

import com.ixvinix.pt.adp.view.TWMInterstitialAd;
import com.ixvinix.pt.adp.view.internal.AdUtility;

/**
 * 在新執行緒回報插頁廣告曝光
 */
public final class InterstitialReportThread extends Thread {
    /**
     * 插頁類別
     */
    private TWMInterstitialAd interstitialAd;
    
    /**
     * 預設建構子
     * 
     * @param interstitialAd  插頁廣告
     */
    public InterstitialReportThread(final TWMInterstitialAd interstitialAd) {
        super();
        this.interstitialAd = interstitialAd;
    }
    
    @Override
    public final void run() {
        if (TWMInterstitialAd.f(this.interstitialAd) != null
                && TWMInterstitialAd.f(this.interstitialAd).get() != null
                && TWMInterstitialAd.d(this.interstitialAd) != null
               ) {
            // Looper.prepare attaches a Looper to this worker thread. Android APIs that build a
            // Handler on the current thread require one.
            Looper.prepare();
            
            final String message = "reportApi : " + TWMInterstitialAd.d(this.interstitialAd);
            final String txIdMessage = "txId : " + TWMInterstitialAd.e(this.interstitialAd);
            AdUtility.reportShow(TWMInterstitialAd.f(this.interstitialAd).get(), TWMInterstitialAd.d(this.interstitialAd), TWMInterstitialAd.e(this.interstitialAd));
            Looper.myLooper().quit();

            Looper.loop();
        }
    }
}
