/*
 * Forwards each TWMAdViewListener callback to the matching method of a mediation
 * CustomEventInterstitialListener, without logging. The TWMAd and error-code arguments are
 * dropped. The TAMediaInterstitial passed to the constructor is not stored, so only the listener
 * is kept.
 */
package unnamed;

import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ixvinix.pt.adp.mediation.TAMediaInterstitial;
import com.ixvinix.pt.adp.view.TWMAd;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMAdViewListener;

public final class InterstitialAdListener2
        implements TWMAdViewListener {
    private final CustomEventInterstitialListener listener;

    public InterstitialAdListener2(TAMediaInterstitial paramTAMediaInterstitial, CustomEventInterstitialListener paramCustomEventInterstitialListener) {
        this.listener = paramCustomEventInterstitialListener;
    }

    @Override
    public final void onDismissScreen(TWMAd paramTWMAd) {
        this.listener.onDismissScreen();
    }

    @Override
    public final void onFailedToReceiveAd(TWMAd paramTWMAd, TWMAdRequest.ErrorCode paramErrorCode) {
        this.listener.onFailedToReceiveAd();
    }

    @Override
    public final void onLeaveApplication(TWMAd paramTWMAd) {
        this.listener.onLeaveApplication();
    }

    @Override
    public final void onPresentScreen(TWMAd paramTWMAd) {
        this.listener.onPresentScreen();
    }

    @Override
    public final void onReceiveAd(TWMAd paramTWMAd) {
        // Unlike the banner bridge, no view is passed on when an ad is received.
        this.listener.onReceivedAd();
    }
}
