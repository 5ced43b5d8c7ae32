/*
 * Bridges TWMAdViewListener callbacks for a TAMediaBanner to a mediation
 * CustomEventBannerListener. Each callback writes an error-level log line under the
 * "TAMediaBanner" tag, then forwards to the matching listener method. The TWMAd and error-code
 * arguments are dropped.
 */
package unnamed;

import android.util.Log;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.ixvinix.pt.adp.mediation.TAMediaBanner;
import com.ixvinix.pt.adp.view.TWMAd;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMAdViewListener;

public final class BannerAdListener
        implements TWMAdViewListener {
    private TAMediaBanner banner;
    private final CustomEventBannerListener listener;

    public BannerAdListener(TAMediaBanner paramTAMediaBanner, CustomEventBannerListener paramCustomEventBannerListener) {
        this.banner = paramTAMediaBanner;
        this.listener = paramCustomEventBannerListener;
    }

    @Override
    public final void onDismissScreen(TWMAd paramTWMAd) {
        Log.e("TAMediaBanner", "1onDismissScreen");
        this.listener.onDismissScreen();
    }

    @Override
    public final void onFailedToReceiveAd(TWMAd paramTWMAd, TWMAdRequest.ErrorCode paramErrorCode) {
        Log.e("TAMediaBanner", "1onFailedToReceiveAd");
        // The error code is not forwarded; the listener only learns that loading failed.
        this.listener.onFailedToReceiveAd();
    }

    @Override
    public final void onLeaveApplication(TWMAd paramTWMAd) {
        Log.e("TAMediaBanner", "1onLeaveApplication");
        this.listener.onLeaveApplication();
    }

    @Override
    public final void onPresentScreen(TWMAd paramTWMAd) {
        Log.e("TAMediaBanner", "1onPresentScreen");
        this.listener.onPresentScreen();
    }

    @Override
    public final void onReceiveAd(TWMAd paramTWMAd) {
        Log.e("TAMediaBanner", "1onRecieved");
        // The banner's adView field is read at callback time, so the listener receives whatever
        // that field holds when the ad arrives.
        this.listener.onReceivedAd(this.banner.adView);
    }
}
