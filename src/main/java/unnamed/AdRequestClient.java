package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

/**
 * Asks the ad server to prepare a playable ad (a streamed game session) and hands the JSON reply
 * to the handler. Called on its own thread, so the post blocks. The SDK names no address for it:
 * it is the ad server's /ads/api/sdk/adplay/prepare.
 */
final class AdRequestClient {
    private static final SyncHttpClient client = new SyncHttpClient();

    static void requestAd(Context context, String appId, String appKey, String adId, String model, String sessionId,
            AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("app_id", appId);
        params.put("app_key", appKey);
        params.put("ad_id", adId);
        params.put("model", model);
        params.put("session_id", sessionId);
        params.put("cid", DeviceUtils.getClientId(context));
        client.post(AdnConfig.server() + "/ads/api/sdk/adplay/prepare", params, handler);
    }
}
