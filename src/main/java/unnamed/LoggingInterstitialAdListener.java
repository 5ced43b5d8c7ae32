/*
 * Bridges TWMAdViewListener callbacks to a mediation CustomEventInterstitialListener. Each
 * callback is forwarded first and then logged at error level under the "TAM" tag. The
 * TAMediaInterstitial3 constructor argument is not kept; only the listener is stored.
 */
package unnamed;

import android.util.Log;

import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ixvinix.pt.adp.mediation.TAMediaInterstitial3;
import com.ixvinix.pt.adp.view.TWMAd;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMAdViewListener;

public final class LoggingInterstitialAdListener
        implements TWMAdViewListener {
    private final CustomEventInterstitialListener listener;

    public LoggingInterstitialAdListener(TAMediaInterstitial3 paramTAMediaInterstitial3, CustomEventInterstitialListener paramCustomEventInterstitialListener) {
        this.listener = paramCustomEventInterstitialListener;
    }

    @Override
    public final void onDismissScreen(TWMAd paramTWMAd) {
        this.listener.onDismissScreen();
        Log.e("TAM", "onDismissScreen");
    }

    @Override
    public final void onFailedToReceiveAd(TWMAd paramTWMAd, TWMAdRequest.ErrorCode paramErrorCode) {
        this.listener.onFailedToReceiveAd();
        // The log line runs after forwarding, so a null code throws NullPointerException from
        // toString() only after the listener has already been told.
        Log.e("TAM", "onFailedToReceiveAd, code = " + paramErrorCode.toString());
    }

    @Override
    public final void onLeaveApplication(TWMAd paramTWMAd) {
        this.listener.onLeaveApplication();
        Log.e("TAM", "onLeaveApplication");
    }

    @Override
    public final void onPresentScreen(TWMAd paramTWMAd) {
        this.listener.onPresentScreen();
        Log.e("TAM", "onPresentScreen");
    }

    @Override
    public final void onReceiveAd(TWMAd paramTWMAd) {
        this.listener.onReceivedAd();
        Log.e("TAM", "onReceiveAd");
    }
}
