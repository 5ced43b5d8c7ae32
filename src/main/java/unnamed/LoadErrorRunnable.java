/*
 * A Runnable whose run sets the view that AdView.getSelfOf returns for the held AdView to GONE, so
 * it takes no layout space.
 */
package unnamed;

import android.view.View;

import com.vm5.advideo.view.AdView;

/**
 * Hides the AdView after a load error.
 */
public final class LoadErrorRunnable implements Runnable {
    private AdView adView;

    public LoadErrorRunnable(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        AdView.getSelfOf(adView).setVisibility(View.GONE);
    }
}
