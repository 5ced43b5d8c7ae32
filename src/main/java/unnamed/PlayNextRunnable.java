package unnamed;

import com.vm5.advideo.model.AdVideoModel;
import com.vm5.advideo.view.AdVideoView;

/**
 * Plays the view's current model from its banner file. The listener's refresh counts the
 * impression of the ad shown before.
 */
public final class PlayNextRunnable implements Runnable {
    private AdVideoView view;

    public PlayNextRunnable(AdVideoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AdVideoModel model = AdVideoView.getCurrentModelOf(view);
        if (AdVideoView.getListenerOf(view) != null) {
            AdVideoView.getListenerOf(view).refresh();
        }
        view.setVideoPath(model.getLocalPath());
        view.start();
    }
}
