package unnamed;

import com.vm5.advideo.view.AdBanner;

/**
 * Runs when the collapsed banner's video ends: the banner counts the view and resets.
 */
public final class PlaybackCompletedTask implements Runnable {
    private AdBanner banner;

    public PlaybackCompletedTask(AdBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        banner.refresh();
    }
}
