/*
 * Runnable that rewinds the banner's video view to position 0 and plays it, but only when the view
 * has video data loaded.
 */
package unnamed;

import com.vm5.advideo.view.AdBanner;
import com.vm5.advideo.view.AdVideoView;

/**
 * Starts the banner's current video again from the beginning.
 */
public final class ResetViewsTask implements Runnable {
    private AdBanner banner;

    public ResetViewsTask(AdBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        AdVideoView videoView = banner.getVideoView();
        // With no video data, nothing is rewound or started.
        if (videoView.getVideoData() != null) {
            // Seeks before start so that playback begins at the first frame and not where the
            // video stopped.
            videoView.seekTo(0);
            videoView.start();
        }
    }
}
