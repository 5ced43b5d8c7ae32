/*
 * Base class for tracking events. It gathers device, app and client-id fields when built, and
 * buildParams puts them under short keys for TrackSender. Each subclass adds its own t entry and
 * eventName. The copy constructor carries ids and the session over from an existing event while
 * reading device values anew.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

public abstract class TrackEvent {
    private Context context;
    public String placementId;
    public String cmpId;
    public String ctvId;
    public String sessionId;

    public String htType;
    private String deviceName;
    private String osName;
    private String osVersion;
    private String screenRes;
    private String userAgent;
    private String advertisingId;
    private String appName;
    private String clientId;

    public abstract String eventName();

    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("pid", placementId);
        params.put("cid", clientId);
        params.put("cmp_id", cmpId);
        params.put("ctv_id", ctvId);
        params.put("sid", sessionId);
        params.put("ht", htType);
        params.put("dn", deviceName);
        params.put("os", osName);
        params.put("osv", osVersion);
        params.put("sr", screenRes);
        params.put("ul", userAgent);
        params.put("aid", advertisingId);
        params.put("an", appName);
        return params;
    }

    public TrackEvent(Context context) {
        this.context = context;

        // The ids start empty, and sessionId stays null until it is assigned, because this
        // constructor leaves it unset.
        this.ctvId = "";
        this.cmpId = "";

        deviceName = AdUtils.getDeviceName();
        osName = "Android";
        osVersion = AdUtils.getOsVersion();
        advertisingId = AdUtils.getAdvertisingId(this.context);
        appName = AdUtils.getAppName(this.context);
        // If the client id lookup throws, the stack trace is printed and the fallback id is used,
        // so construction still completes.
        try {
            clientId = AdUtils.getClientId(this.context);
        } catch (Exception e) {
            e.printStackTrace();
            clientId = AdUtils.getFallbackClientId(this.context);
        }
        htType = AdUtils.getHtType();
        screenRes = AdUtils.getScreenSize(this.context).x + "x" + AdUtils.getScreenSize(this.context).y;
        placementId = "";
        userAgent = AdUtils.getUserAgent(this.context);
    }

    /**
     * Copies context, ctv and campaign ids, client id, placement and session from orig, so the
     * client id lookup is not repeated. Device, app and screen fields are looked up again.
     */
    public TrackEvent(TrackEvent orig) {
        this.context = orig.context;
        this.ctvId = orig.ctvId;
        this.cmpId = orig.cmpId;

        deviceName = AdUtils.getDeviceName();
        osName = "Android";
        osVersion = AdUtils.getOsVersion();
        advertisingId = AdUtils.getAdvertisingId(this.context);
        appName = AdUtils.getAppName(this.context);
        clientId = orig.clientId;
        htType = AdUtils.getHtType();
        screenRes = AdUtils.getScreenSize(this.context).x + "x" + AdUtils.getScreenSize(this.context).y;
        placementId = orig.placementId;
        userAgent = AdUtils.getUserAgent(this.context);

        sessionId = orig.sessionId;
    }
}
