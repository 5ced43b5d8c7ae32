/*
 * Error callback for interstitial ad requests. Each error code it receives goes unchanged to
 * TWMInterstitialAd.a, together with the ad given at construction.
 */
package unnamed;

import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMInterstitialAd;
import com.ixvinix.pt.adp.view.internal.AdViewServiceCallback;

/**
 * 處理 {@link TWMInterstitialAd} 取得廣告失敗的事件
 */
public final class InterstitialErrorListener implements AdViewServiceCallback {
    /**
     * 插頁廣告元件
     */
    private TWMInterstitialAd interstitialAd;

    /**
     * 預設建構子
     * 
     * @param interstitialAd  插頁廣告元件
     */
    public InterstitialErrorListener(final TWMInterstitialAd interstitialAd) {
        super();
        // The ad is held for the listener's lifetime and is not null-checked here.
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void noticeError(final TWMAdRequest.ErrorCode errorCode) {
        final String message = "noticeError("+errorCode+") invoked!! ";
        TWMInterstitialAd.a(interstitialAd, errorCode);
    }
}
