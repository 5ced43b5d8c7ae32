package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.entity.StringEntity;

/**
 * Posts analytics payloads as JSON. The SDK names no address for them: they go to the ad
 * server's /ads/api/sdk/analytics.
 */
final class HttpHelper {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static void post(Context context, StringEntity entity, AsyncHttpResponseHandler callback) {
        client.post(context, AdnConfig.server() + "/ads/api/sdk/analytics", entity, "application/json", callback);
    }
}
