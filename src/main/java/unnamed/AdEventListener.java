package unnamed;

import com.vm5.advideo.model.AdVideoModel;
import com.vm5.advideo.view.AdView;

/**
 * What a video AdView and its banner report to their host.
 */
public interface AdEventListener {
    void onAdReceived(AdVideoModel model);

    void onAdLoaded(AdView adView);

    void onAdError(ErrorCode3 error);

    void onAdOpened();

    void onAdDismissed(AdVideoModel model);

    void onAdClicked();

    void onAdCompleted();
}
