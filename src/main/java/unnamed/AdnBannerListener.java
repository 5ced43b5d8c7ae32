/*
 * Bridges this SDK's ad callbacks to a Google Mobile Ads custom-event banner listener, always
 * reporting the wrapped AdnView as the ad. Building the bridge turns off the view's own refresh,
 * and a retry asks the view for a new ad.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.vm5.adn.api.AdnView;
import com.vm5.adplay.ui.AdplayBanner;
import com.vm5.advideo.view.AdView;

public final class AdnBannerListener extends AdListenerAdapter {
    private AdnView adnView;
    private CustomEventBannerListener listener;

    public AdnBannerListener(AdnView adnView, CustomEventBannerListener listener) {
        this.adnView = adnView;
        this.listener = listener;
        this.adnView.disableRefresh();
    }

    @Override
    public final void onAdRetry() {
        this.adnView.requestAdUpdate();
    }

    /**
     * Both this method and onBannerReady report the AdnView itself as the loaded ad.
     */
    @Override
    public final void onAdLoaded(AdView adView) {
        this.listener.onAdLoaded(this.adnView);
    }

    @Override
    public final void onBannerReady(AdplayBanner adplayBanner) {
        this.listener.onAdLoaded(this.adnView);
    }

    /**
     * Only code 10 is forwarded, as the no-fill code; any other request error is dropped without
     * telling the listener.
     */
    @Override
    public final void onAdRequestError(ErrorCode3 errorCode3) {
        switch (errorCode3.getCode()) {
            case 10:
                // no fill
                this.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                return;
            default:
                return;
        }
    }

    /**
     * Fetch results are only logged here; loads and failures reach the listener through the other
     * callbacks.
     */
    @Override
    public final void onAdFetchFailed2() {
        Log.d("AdnCustomEventBanner", "onAdFetchFailed()");
    }

    @Override
    public final void onAdFetchSuccess2() {
        Log.d("AdnCustomEventBanner", "onAdFetchSuccess()");
    }

    @Override
    public final void onAdLeftApplication() {
        this.listener.onAdLeftApplication();
    }

    @Override
    public final void onEvent(ErrorCode2 errorCode2) {
        // Reports NO_FILL (10) as the no-fill code; other ErrorCode2 values pass straight through.
        this.listener.onAdFailedToLoad(errorCode2.getCode() == 10
                ? AdRequest.ERROR_CODE_NO_FILL : errorCode2.getCode());
    }

    /**
     * A click is reported as both clicked and opened, in that order.
     */
    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked();
        this.listener.onAdOpened();
    }
}
