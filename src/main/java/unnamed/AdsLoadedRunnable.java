package unnamed;

import android.view.View;

import com.vm5.advideo.model.AdVideoModel;
import com.vm5.advideo.view.AdView;

import java.util.ArrayList;

/**
 * Shows a banner-size AdView once its whole list is loaded.
 */
public final class AdsLoadedRunnable implements Runnable {
    private AdView adView;
    private ArrayList<AdVideoModel> list;

    public AdsLoadedRunnable(AdView adView, ArrayList<AdVideoModel> list) {
        this.adView = adView;
        this.list = list;
    }

    @Override
    public final void run() {
        int size = AdView.getAdSizeOf(adView);
        if (!list.isEmpty() && (size == 0 || size == 2)) {
            AdView.getSelfOf(adView).setVisibility(View.VISIBLE);
        }
    }
}
