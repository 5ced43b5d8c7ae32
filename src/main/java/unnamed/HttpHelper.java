package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.entity.StringEntity;

/**
 * Posts analytics payloads as JSON. The SDK names no address for them: they go to the ad
 * server's /ads/api/sdk/analytics. They are sent from the tracker's worker thread, which has no
 * Looper, so the blocking client posts and runs the callback there.
 */
final class HttpHelper {
    private static final AsyncHttpClient client = new SyncHttpClient();

    static void post(Context context, StringEntity entity, AsyncHttpResponseHandler callback) {
        client.post(context, AdnConfig.server() + "/ads/api/sdk/analytics", entity, "application/json", callback);
    }
}
