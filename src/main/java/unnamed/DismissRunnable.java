/*
 * When run, hides the view that AdView.getSelfOf returns for the held ad view by setting it to
 * GONE.
 */
package unnamed;

import android.view.View;

import com.vm5.advideo.view.AdView;

public final class DismissRunnable implements Runnable {
    private AdView adView;

    public DismissRunnable(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        AdView.getSelfOf(adView).setVisibility(View.GONE);
    }
}
