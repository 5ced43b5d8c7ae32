/*
 * Timer task for an AdnView: if the view's window is visible, it posts message 100 to the view's
 * handler. It then cancels and clears the view's refresh timer, so the task runs no further.
 */
package unnamed;

import com.vm5.adn.api.AdnView;

import java.util.Timer;
import java.util.TimerTask;

public final class AdnRefreshTask extends TimerTask {
    private AdnView adnView;

    public AdnRefreshTask(AdnView adnView) {
        this.adnView = adnView;
    }

    @Override
    public final void run() {
        if (AdnView.isWindowVisible(this.adnView))
            AdnView.handlerOf(this.adnView).sendMessage(AdnView.handlerOf(this.adnView).obtainMessage(100));
        if (AdnView.refreshTimerOf(this.adnView) != null) {
            AdnView.refreshTimerOf(this.adnView).cancel();
            AdnView.clearRefreshTimer(this.adnView, (Timer) null);
        }
    }
}
