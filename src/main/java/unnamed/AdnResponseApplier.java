/*
 * Posted by AdnResponseHandler to the UI thread; it hands the JSON response to
 * AdnView.handleAdResponse for the load task's view.
 */
package unnamed;

import com.vm5.adn.api.AdnView;

import org.json.JSONObject;

final class AdnResponseApplier implements Runnable {
    private AdnResponseHandler handler;
    private JSONObject json;

    AdnResponseApplier(AdnResponseHandler handler, JSONObject json) {
        this.handler = handler;
        this.json = json;
    }

    @Override
    public final void run() {
        AdnView.handleAdResponse(this.handler.task.adnView, this.json);
    }
}
