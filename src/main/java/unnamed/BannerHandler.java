/*
 * Handler that turns banner messages into banner actions. Message 1 or 0 calls
 * AdplayBanner.showBanner with that value; -1 reports NETWORK_CONNECTIVITY_ERROR to the banner's
 * listener when one is set. GifCheckCallback sends these codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.vm5.adplay.ui.AdplayBanner;

import java.lang.ref.WeakReference;

public final class BannerHandler extends Handler {

    private WeakReference<AdplayBanner> bannerRef;

    private BannerHandler(AdplayBanner banner) {
        bannerRef = new WeakReference<AdplayBanner>(banner);
    }

    public BannerHandler(AdplayBanner banner, byte ignored) {
        this(banner);
    }

    @Override
    public final void handleMessage(Message msg) {
        // The banner is held weakly, so messages that arrive after it is collected are dropped.
        AdplayBanner banner = bannerRef.get();
        if (banner != null) {
            switch (msg.what) {
                case 1: {
                    AdplayBanner.showBanner(banner, 1);
                    break;
                }
                case 0: {
                    AdplayBanner.showBanner(banner, 0);
                    break;
                }
                case -1: {
                    if (AdplayBanner.getPlayBannerListener(banner) != null) {
                        AdplayBanner.getPlayBannerListener(banner).onEvent(ErrorCode2.NETWORK_CONNECTIVITY_ERROR);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
