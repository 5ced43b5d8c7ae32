/*
 * Makes the AdView visible and then, when a listener is set, reports the model through
 * onAdReceived followed by onAdLoaded.
 */
package unnamed;

import android.view.View;

import com.vm5.advideo.model.AdVideoModel;
import com.vm5.advideo.view.AdView;

/**
 * Shows the AdView once an ad is ready and tells its listener.
 */
public final class AdLoadedRunnable implements Runnable {
    private AdView adView;
    private AdVideoModel model;

    public AdLoadedRunnable(AdView adView, AdVideoModel model) {
        this.adView = adView;
        this.model = model;
    }

    @Override
    public final void run() {
        // Visibility is set even when no listener is attached.
        AdView.getSelfOf(adView).setVisibility(View.VISIBLE);
        if (AdView.getListenerOf(adView) != null) {
            AdView.getListenerOf(adView).onAdReceived(model);
            AdView.getListenerOf(adView).onAdLoaded(AdView.getSelfOf(adView));
        }
    }
}
