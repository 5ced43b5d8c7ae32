/*
 * Receives the JSON reply to an ad request sent by AdnLoadTask. A success is applied on the UI
 * thread, and a failure is reported to the view's listener when one is set.
 */
package unnamed;

import android.app.Activity;

import com.vm5.adn.api.AdnView;

import org.apache.http.Header;
import org.json.JSONObject;

final class AdnResponseHandler extends JsonResponseHandler {
    final AdnLoadTask task;

    AdnResponseHandler(AdnLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The view's context is cast to Activity to reach runOnUiThread, so a view built with any
        // other kind of context fails here.
        super.onSuccess(statusCode, headers, response);
        ((Activity) AdnView.contextOf(this.task.adnView)).runOnUiThread(new AdnResponseApplier(this, response));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        super.onFailure(statusCode, headers, throwable, response);
        if (AdnView.adnListenerOf(this.task.adnView) != null)
            AdnView.adnListenerOf(this.task.adnView).onAdFetchFailed2();
    }
}
