/*
 * Gives empty bodies for every callback of three listener interfaces, so a subclass overrides only
 * the events it needs. The two fetch callbacks are left abstract. Callbacks marked final can't be
 * overridden, so any subclass always drops those events.
 */
package unnamed;

import com.vm5.adplay.ui.AdplayBanner;
import com.vm5.advideo.model.AdVideoModel;
import com.vm5.advideo.view.AdView;

import java.util.ArrayList;

public abstract class AdListenerAdapter implements AdplayBannerListener, AdCallback, AdEventListener {
    /**
     * Every subclass must handle fetch results. AdnBannerListener only logs them, and
     * AdnResponseHandler calls onAdFetchFailed2 on the view's listener when a request fails.
     */
    public abstract void onAdFetchFailed2();

    public abstract void onAdFetchSuccess2();

    public void onAdLeftApplication() {
    }

    @Override
    public void onEvent(ErrorCode2 errorCode2) {
    }

    public void onAdRequestError(ErrorCode3 errorCode3) {
    }

    @Override
    public void onBannerReady(AdplayBanner adplayBanner) {
    }

    @Override
    public final void onAdDismissed(AdVideoModel adVideoModel) {
    }

    public final void onVideoModelsLoaded(ArrayList<AdVideoModel> arrayList) {
    }

    @Override
    public final void onAdReceived(AdVideoModel adVideoModel) {
    }

    @Override
    public void onAdLoaded(AdView adView) {
    }

    @Override
    public final void onAdClosed(String s, CloseReason closeType, int i) {
    }

    @Override
    public final void onAdError(String s, ErrorCode adErrorCode) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public final void onAdLoaded(String s) {
    }

    @Override
    public final void onAdReady(String s) {
    }

    @Override
    public final void onAdShown(String s) {
    }

    public void onAdRetry() {
    }

    @Override
    public void onAdError(ErrorCode3 errorCode3) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdCompleted() {
    }

    public void onAdStopped() {
    }
}
