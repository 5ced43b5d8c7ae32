package unnamed;

import android.view.View;

import com.vm5.advideo.view.AdView;

/**
 * Shows the AdView once an ad is ready and tells its listener.
 */
public final class AdLoadedRunnable implements Runnable {
    private AdView adView;

    public AdLoadedRunnable(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        AdView.getSelfOf(adView).setVisibility(View.VISIBLE);
        if (AdView.getListenerOf(adView) != null) {
            AdView.getListenerOf(adView).onAdLoaded(AdView.getSelfOf(adView));
        }
    }
}
