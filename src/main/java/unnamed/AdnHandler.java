/*
 * Message handler bound to an AdnView that keeps per-ad state: a URL, an active flag and a
 * TrackEvent callback, each set by an earlier message and used by later ones. Codes 0, 4 and 1
 * store the URL, the flag and the callback, and code 12 sends a trial event with a count. Codes 2
 * and 3 send impression or click tracking while inactive, and the remaining cases go to
 * AdnView.adplayHandle. The view is held weakly, and every message is dropped once it has been
 * collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.vm5.adn.api.AdnView;

import java.lang.ref.WeakReference;

public final class AdnHandler
        extends Handler {
    private boolean active;
    private TrackEvent callback;
    private String url;
    private final WeakReference<AdnView> viewRef;

    public AdnHandler(AdnView paramAdnView) {
        this.viewRef = new WeakReference<>(paramAdnView);
    }

    public static boolean isActive(AdnHandler paramAdnHandler) {
        return paramAdnHandler.active;
    }

    public final TrackEvent getCallback() {
        return this.callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        AdnView adnView = viewRef.get();
        if (adnView != null) {
            if (msg.what == 0) {
                this.url = ((String) msg.obj);
            } else if (msg.what == 4) {
                active = (msg.arg1 == 1);
            } else if (msg.what == 1) {
                callback = ((TrackEvent) msg.obj);
            } else if (msg.what == 12) {
                // The event is built from the current callback, so message 1 should arrive first;
                // otherwise it is given null.
                TrialEvent trialEvent = new TrialEvent(this.callback);
                trialEvent.trialCount = msg.arg1;
                TrackSender.sendTrack(trialEvent);
            } else if (msg.what == 2) {
                if (!active) {
                    TrackSender.sendTrack(new ImpressionEvent(this.callback));
                }
                // arg1 is overwritten with 2 when inactive or 1 when active, and the message is
                // forwarded without a URL or callback.
                msg.arg1 = (!active ? 2 : 1);
                AdnView.adplayHandle(adnView, msg, null, null);
            } else if ((msg.what != 3) || (active)) {
                AdnView.adplayHandle(adnView, msg, this.url, this.callback);
            } else {
                TrackSender.sendTrack(new ClickEvent(this.callback));
            }
        }
    }
}
