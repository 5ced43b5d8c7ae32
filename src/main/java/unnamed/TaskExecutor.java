package unnamed;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Asks the ad server for the adplay material pack's version. The SDK names no address for it:
 * it is the ad server's /ads/api/sdk/material.
 */
final class TaskExecutor {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static void execute(AsyncHttpResponseHandler handler) {
        client.get(AdnConfig.server() + "/ads/api/sdk/material", handler);
    }
}
