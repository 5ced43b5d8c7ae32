/*
 * Posts a tracking event's parameters to the track endpoint. It uses the blocking client when the
 * calling thread has no Looper and the async one otherwise, and each send gets a new
 * JsonResponseHandler.
 */
package unnamed;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

public final class TrackSender {
    private static AsyncHttpClient asyncClient = new AsyncHttpClient();
    private static AsyncHttpClient syncClient = new SyncHttpClient();

    public static void sendTrack(TrackEvent track) {
        JsonResponseHandler handler = new JsonResponseHandler();
        RequestParams params = track.buildParams();
        String logMessage = "AdTracker send : " + params;
        String logEventName = "AdTracker send :" + track.eventName();
        (Looper.myLooper() == null ? syncClient : asyncClient).post(AdnConfig.server() + "/ads/api/sdk/track", params, handler);
    }
}
