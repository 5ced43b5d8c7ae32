/*
 * Turns an AdRequest2 into form parameters and posts them to the ad request endpoint on the
 * configured server; the caller's handler receives the response.
 */
package unnamed;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

public final class AdRequestSender {
    private static AsyncHttpClient asyncClient = new AsyncHttpClient();
    private static AsyncHttpClient syncClient = new SyncHttpClient();

    /**
     * Keys are short names: auid goes out as pid, the type as ctv_type and the format as
     * ctv_format. Latitude and longitude are sent as boxed floats.
     */
    public static void sendAdRequest(AdRequest2 adRequest, AsyncHttpResponseHandler responseCallback) {
        RequestParams params = new RequestParams();
        params.put("ctv_type", adRequest.getAdType());
        params.put("ip", adRequest.getIpAddress());
        params.put("ctv_format", adRequest.getFormat());
        params.put("orientation", adRequest.getOrientation());
        params.put("pid", adRequest.getAuid());
        params.put("cid", adRequest.getCid());
        params.put("dn", adRequest.getDeviceName());
        params.put("lat", Float.valueOf(adRequest.getLatitude()));
        params.put("lng", Float.valueOf(adRequest.getLongitude()));
        params.put("net", adRequest.getNetwork());
        params.put("dev", adRequest.getDevice());
        params.put("os", adRequest.getOs());
        params.put("osv", adRequest.getOsVersion());
        params.put("sr", adRequest.getScreenRes());
        params.put("ul", adRequest.getUserAgent());
        params.put("aid", adRequest.getAdvertisingId());
        params.put("an", adRequest.getAppName());
        // The post below picks the blocking SyncHttpClient when the calling thread has no Looper,
        // as on the AdnLoadTask thread. The async client needs a Looper to deliver its callbacks.
        String logMessage = "AdRequestClient post: " + params;
        (Looper.myLooper() == null ? syncClient : asyncClient).post(AdnConfig.server() + "/ads/api/sdk/request", params, responseCallback);
    }
}
