/*
 * Callback contract for a banner: one call when an AdplayBanner is ready, and one for events
 * carrying an ErrorCode2.
 */
package unnamed;

import com.vm5.adplay.ui.AdplayBanner;

public abstract interface AdplayBannerListener {
    public abstract void onBannerReady(AdplayBanner paramAdplayBanner);

    public abstract void onEvent(ErrorCode2 paramErrorCode);
}
