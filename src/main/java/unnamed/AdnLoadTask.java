/*
 * Runnable that waits for a request's client id, then sends the request with a response handler
 * tied back to this task's view.
 */
package unnamed;

import com.vm5.adn.api.AdnView;

public final class AdnLoadTask implements Runnable {
    final AdnView adnView;
    private AdRequest2 adRequest;

    public AdnLoadTask(AdnView adnView, AdRequest2 adRequest) {
        this.adnView = adnView;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        // Polls every 10 ms with no time limit, and an interrupt is swallowed while the wait goes
        // on.
        while (!this.adRequest.isClientIdReady()) {
            String logMessage = "current cid: " + this.adRequest.getCid();
            try {
                Thread.sleep(10L);
            }
            catch (Exception e) {
            }
        }
        String logMessage = "assigned ClientId: " + this.adRequest.getCid();
        // Only banner requests are attached to the view and stop its refresh before sending.
        if (this.adRequest.getAdType().equals("banner")) {
            AdnView.assignAdRequest(this.adnView, this.adRequest);
            AdnView.stopRefresh(this.adnView);
        }
        AdRequestSender.sendAdRequest(this.adRequest, new AdnResponseHandler(this));
        AdnView.markPendingShow(this.adnView, true);
    }
}
