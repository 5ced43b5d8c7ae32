/*
 * Builds JSON analytics events describing the current ad, the app session and the device, and
 * posts them in the background. The constructor snapshots device and app details once, so every
 * event from one tracker carries the same values and session id. Each public send method starts
 * from buildPayload, adds an event object or customer-specific fields, and passes the result to
 * sendPayload, which queues a PayloadSender on a single-thread executor so senders run one at a
 * time in submission order. After shutdown the executor is null and later events are dropped.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsTracker
{

    /**
     * Reads every device value once; s becomes uid, s2 the ad id and s3 the campaign id, and a
     * random UUID becomes the session id. apk and adsid start null, while apk, cmpId,
     * advertisingId, sessionId and screenSize are public and can be reassigned later.
     */
    public AnalyticsTracker(Context context, String s, String s1,
            String s2, String s3, String s4)
    {
        introFirstClicked = false;
        playingFirstClicked = false;
        executor = null;
        uid = s;
        appId = DeviceUtils.getAppId(context);
        apk = null;
        adId = s2;
        cmpId = s3;
        sdkVersion = "SDK_AD_NW_android_2.0";
        uniqueId = DeviceUtils.getUniqueId(context);
        sessionId = UUID.randomUUID().toString();
        screenSize = DeviceUtils.getScreenResolution(context);
        locale = Locale.getDefault().toString();
        deviceId = DeviceUtils.getDeviceId(context);
        androidId = DeviceUtils.getAndroidId(context);
        macAddress = DeviceUtils.getMacAddress(context);
        adsid = null;
        location = DeviceUtils.getLocation(context);
        ip = DeviceUtils.getIpAddress(context);
        os = "android";
        osVersion = DeviceUtils.getOsVersion();
        network = DeviceUtils.getNetworkType(context);
        terminal = DeviceUtils.getTerminal();
        executor = Executors.newSingleThreadExecutor();
        timezoneOffset = DeviceUtils.getTimezoneOffset();
    }

    /**
     * Drops the event when context or payload is null; the queued task holds the application
     * context rather than the caller's context.
     */
    private void sendPayload(Context context, JSONObject jsonobject)
    {
        if(context != null && jsonobject != null)
        {
            DebugLog.logDebugTagged("Analytics", (new StringBuilder("send: ")).append(jsonobject.toString()).toString());
            Context context1 = context.getApplicationContext();
            // Null after shutdown, in which case the event is logged but never sent.
            if(executor != null)
                executor.execute(new PayloadSender(this, context1, jsonobject));
        }
    }

    /**
     * Assembles the shared envelope: common (ids, session, timezone offset and the nested cid
     * object of device identifiers), device (locale, screen, location, ip, OS and network) and an
     * empty customer_specific object, plus ctime. Null strings are written as JSONObject.NULL so
     * every key is always present.
     */
    private JSONObject buildPayload()
    {
        JSONObject jsonobject = new JSONObject();
        JSONObject jsonobject1 = new JSONObject();
        JSONObject jsonobject2 = new JSONObject();
        JSONObject jsonobject3 = new JSONObject();
        JSONObject jsonobject4 = new JSONObject();
        try
        {
        	String str = uid;
        	jsonobject1.put("uid", str == null ? JSONObject.NULL : str);
        	str = appId;
        	jsonobject1.put("aid", str == null ? JSONObject.NULL : str);
        	str = apk;
        	jsonobject1.put("apk", str == null ? JSONObject.NULL : str);
        	str = adId;
        	jsonobject1.put("ad_id", str == null ? JSONObject.NULL : str);
        	str = cmpId;
        	jsonobject1.put("cmp_id", str == null ? JSONObject.NULL : str);
        	str = sdkVersion;
        	jsonobject1.put("sdkvs", str == null ? JSONObject.NULL : str);
        	str = sessionId;
        	jsonobject1.put("sid", str == null ? JSONObject.NULL : str);
        	str = adsid;
        	jsonobject1.put("adsid", str == null ? JSONObject.NULL : str);
        	jsonobject1.put("ctimezone", timezoneOffset);
        	str = uniqueId;
            jsonobject3.put("android_unique_id", str == null ? JSONObject.NULL : str);
            str = advertisingId;
            jsonobject3.put("android_gaid", str == null ? JSONObject.NULL : str);
            str = androidId;
            jsonobject3.put("android_id", str == null ? JSONObject.NULL : str);
            str = deviceId;
            jsonobject3.put("android_device_id", str == null ? JSONObject.NULL : str);
            str = macAddress;
            jsonobject3.put("android_mac", str == null ? JSONObject.NULL : str);
            jsonobject1.put("cid", jsonobject3);
            str = locale;
            jsonobject2.put("ul", str == null ? JSONObject.NULL : str);
            str = screenSize;
            jsonobject2.put("sr", str == null ? JSONObject.NULL : str);
            // Without a location both lat and lng become JSON null.
            jsonobject2.put("lat", location == null ? JSONObject.NULL : Double.valueOf(location.getLatitude()));
            jsonobject2.put("lng", location == null ? JSONObject.NULL : Double.valueOf(location.getLongitude()));
            str = ip;
            jsonobject2.put("ip", str == null ? JSONObject.NULL : str);
            str = os;
            jsonobject2.put("os", str == null ? JSONObject.NULL : str);
            str = osVersion;
            jsonobject2.put("osvs", str == null ? JSONObject.NULL : str);
            str = network;
            jsonobject2.put("net", str == null ? JSONObject.NULL : str);
            str = terminal;
            jsonobject2.put("term", str == null ? JSONObject.NULL : str);
            jsonobject.put("common", jsonobject1);
            jsonobject.put("device", jsonobject2);
            jsonobject.put("customer_specific", jsonobject4);
            jsonobject.put("ctime", (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")).format(new Date(System.currentTimeMillis())));
        }
        catch(JSONException jsonexception)
        {
            // A failed put leaves the payload partly filled; it is still returned and the caller
            // sends it.
            if(DebugLog.isDebugEnabled())
                jsonexception.printStackTrace();
        }
        return jsonobject;
    }

    /**
     * Adds an event object with type and name to a fresh envelope; sendState, sendToStore and
     * sendClose all go through here with their own type.
     */
    private void sendEvent(Context context, String s, String s1)
    {
        JSONObject jsonobject = buildPayload();
        JSONObject jsonobject1 = new JSONObject();
        try
        {
            jsonobject1.put("type", s);
            jsonobject1.put("name", s1);
            jsonobject.put("event", jsonobject1);
            sendPayload(context, jsonobject);
        }
        catch(JSONException jsonexception)
        {
            if(DebugLog.isDebugEnabled())
                jsonexception.printStackTrace();
        }
    }

    /**
     * Tasks already queued still run; a second call does nothing because the field is nulled.
     */
    public final void shutdown()
    {
        if(executor != null)
        {
            executor.shutdown();
            executor = null;
        }
    }

    public final void sendState(Context context, String s)
    {
        sendEvent(context, "state", s);
    }

    /**
     * Unlike the other senders this writes the event name into customer_specific instead of an
     * event object. With i equal to -1 no extra is added; otherwise extra holds i as type for imp,
     * as sec for intro_play, and stays empty for any other name. Example: ("intro_play", 5) yields
     * extra {"sec": 5}.
     */
    public final void sendEventValue(Context context, String s, int i)
    {
        JSONObject jsonobject = buildPayload();
        try
        {
            JSONObject jsonobject1 = jsonobject.getJSONObject("customer_specific");
            jsonobject1.put("event", s);
            if(i != -1)
            {
                JSONObject jsonobject2 = new JSONObject();
                if("imp".equals(s))
                    jsonobject2.put("type", i);
                else
                if("intro_play".equals(s))
                    jsonobject2.put("sec", i);
                jsonobject1.put("extra", jsonobject2);
            }
            sendPayload(context, jsonobject);
        }
        catch(JSONException jsonexception)
        {
            if(DebugLog.isDebugEnabled())
                jsonexception.printStackTrace();
        }
    }

    /**
     * Sends a state event named s whose extra is {"reason": s1}.
     */
    public final void sendStateWithReason(Context context, String s, String s1)
    {
        JSONObject jsonobject = buildPayload();
        JSONObject jsonobject1 = new JSONObject();
        JSONObject jsonobject2 = new JSONObject();
        try
        {
            jsonobject2.put("reason", s1);
            jsonobject1.put("type", "state");
            jsonobject1.put("name", s);
            jsonobject1.put("extra", jsonobject2);
            jsonobject.put("event", jsonobject1);
            sendPayload(context, jsonobject);
        }
        catch(JSONException jsonexception)
        {
            if(DebugLog.isDebugEnabled())
                jsonexception.printStackTrace();
        }
    }

    /**
     * Sends a state event whose extra is the caller's object as given.
     */
    public final void sendStateWithExtra(Context context, String s, JSONObject jsonobject)
    {
        JSONObject jsonobject1 = buildPayload();
        JSONObject jsonobject2 = new JSONObject();
        try
        {
            jsonobject2.put("type", "state");
            jsonobject2.put("name", s);
            jsonobject2.put("extra", jsonobject);
            jsonobject1.put("event", jsonobject2);
            sendPayload(context, jsonobject1);
        }
        catch(JSONException jsonexception)
        {
            if(DebugLog.isDebugEnabled())
                jsonexception.printStackTrace();
        }
    }

    /**
     * Sends each of the two first-click states at most once per tracker. The nested ifs return
     * unless s is intro_first_click not yet sent or playing_first_click not yet sent, so any other
     * name also returns. The flag is set before sending, so a dropped send is not retried.
     */
    public final void sendFirstClick(Context context, String s)
    {
        if(!s.equals("intro_first_click") || introFirstClicked)
            if(!s.equals("playing_first_click") || playingFirstClicked)
                return;
        if(s.equals("intro_first_click"))
            introFirstClicked = true;
        else
        if(s.equals("playing_first_click"))
            playingFirstClicked = true;
        sendState(context, s);
    }

    /**
     * Same shape as sendStateWithExtra but with event type perf.
     */
    public void sendPerf(Context context, String s, JSONObject jsonobject)
    {
        JSONObject jsonobject1 = buildPayload();
        JSONObject jsonobject2 = new JSONObject();
        try
        {
            jsonobject2.put("type", "perf");
            jsonobject2.put("name", s);
            jsonobject2.put("extra", jsonobject);
            jsonobject1.put("event", jsonobject2);
            sendPayload(context, jsonobject1);
        }
        catch(JSONException jsonexception)
        {
            if(DebugLog.isDebugEnabled())
                jsonexception.printStackTrace();
        }
    }

    public final void sendToStore(Context context, String s)
    {
        sendEvent(context, "tostore", s);
    }

    public final void sendClose(Context context, String s)
    {
        sendEvent(context, "close", s);
    }

    private String uid;
    private String appId;
    public String apk;
    private String adId;
    public String cmpId;
    private String sdkVersion;
    private String uniqueId;
    /**
     * Never assigned in this class, so android_gaid stays JSON null unless a caller sets it.
     */
    public String advertisingId;
    public String sessionId;
    public String screenSize;
    private String locale;
    private String deviceId;
    private String androidId;
    private String macAddress;
    private String adsid;
    /**
     * Written as ctimezone in the common object.
     */
    private double timezoneOffset;
    private Location location;
    private String ip;
    private String os;
    private String osVersion;
    private String network;
    private String terminal;
    /**
     * Guards used by sendFirstClick; they last as long as the tracker.
     */
    private boolean introFirstClicked;
    private boolean playingFirstClicked;
    /**
     * Single-thread executor running PayloadSender tasks; null after shutdown.
     */
    private ExecutorService executor;
}
