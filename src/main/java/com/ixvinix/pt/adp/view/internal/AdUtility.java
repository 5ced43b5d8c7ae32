/*
 * Builds and sends the SDK's POST requests through one shared Volley queue. fireAdRequest2 hands
 * off to AdIdRequestTask, and fireAdRequest calls processAdRequest with no id. processAdRequest
 * makes a tx id, stores a unit under it in AdManager and posts the targeting. The report methods
 * post a tx id and a log type to a URL the caller gives: "C" for a click, "I" for a show, or a
 * given type for video. Every request goes through send, which rebuilds the queue when the
 * application context changes and replaces the server prefix with the twm.server system property.
 */
package com.ixvinix.pt.adp.view.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.ixvinix.pt.adp.view.TWMAd;
import com.ixvinix.pt.adp.view.TWMAdActivity;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMAdSize;
import com.ixvinix.pt.adp.view.TWMAdViewListener;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.AdIdRequestTask;
import unnamed.LogResponseListener;
import unnamed.NetworkChecker;

/**
 * Ad requests and reports to the ad server, and small checks the ads share.
 */
public final class AdUtility {
    /** The ad server the code names; the system property twm.server replaces it in every URL. */
    private static final String SERVER = "http://agent.tamedia.com.tw";
    private static final String REQUEST_PATH = "/rmadp/g/req";

    /**
     * The shared queue and the application context it was built for; both change only inside the
     * synchronized send.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    private AdUtility() {
    }

    /** Resolves the advertising id off the main thread, then sends the request. */
    public static void fireAdRequest2(Context context, String adUnitId, TWMAdSize adSize, TWMAdRequest adRequest,
            BaseVolleyListener listener, boolean useAdId, String callType, String caller) {
        new AdIdRequestTask(null, context, adUnitId, adSize, adRequest, listener, useAdId, callType, caller).execute();
    }

    /** Sends the request with no advertising id. */
    public static void fireAdRequest(Context context, String adUnitId, TWMAdSize adSize, TWMAdRequest adRequest,
            BaseVolleyListener listener, boolean useAdId, String callType, String caller) {
        // The limit-ad-tracking flag is still read and sent, even though no advertising id is.
        processAdRequest(context, adUnitId, adSize, adRequest, listener, useAdId, callType, null,
                NetworkChecker.isLimitAdTrackingEnabled(context), caller);
    }

    /**
     * The tx id is made here and sent along; the server answers with it, and the response
     * listeners read the device id from the unit stored under it.
     */
    public static void processAdRequest(Context context, String adUnitId, TWMAdSize adSize, TWMAdRequest adRequest,
            BaseVolleyListener listener, boolean useAdId, String callType, String adId, boolean limitAdTracking,
            String caller) {
        // A random UUID for each request, so each request gets its own unit even when the ad unit
        // id repeats.
        String txId = UUID.randomUUID().toString();
        AdManager manager = AdManager.getInstance();
        // The caller string picks the unit type: "TWMAdView" gives a Banner and "TWMVideoAd" a
        // Video. Any other string, including "TWMInterstitialAd", gives an Interstitial.
        AdManager.BaseAdUnit unit = "TWMAdView".equals(caller) ? new AdManager.Banner(manager, adUnitId)
                : "TWMVideoAd".equals(caller) ? new AdManager.Video(manager, adUnitId)
                : new AdManager.Interstitial(manager, adUnitId);
        unit.put("_deviceId", adId);
        // Stored before the request goes out, so the unit is already in AdManager when the reply
        // names this tx id.
        manager.put(txId, unit);

        Map<String, String> params = new HashMap<String, String>();
        params.put(BaseVolleyPostRequest.PARAM_ADUNIT_ID, adUnitId);
        params.put(BaseVolleyPostRequest.PARAM_TX_ID, txId);
        params.put(BaseVolleyPostRequest.PARAM_CALL_TYPE, callType);
        // Only SMART_BANNER is marked; a null size, as interstitials pass, counts as not a smart
        // banner.
        params.put(BaseVolleyPostRequest.PARAM_IS_SMARTBANNER, adSize == TWMAdSize.SMART_BANNER
                ? BaseVolleyPostRequest.VALUE_IS_SMARTBANNER : BaseVolleyPostRequest.VALUE_NOT_SMARTBANNER);
        params.put(BaseVolleyPostRequest.PARAM_USER_AGENT, NetworkChecker.getUserAgent(context));
        params.put(BaseVolleyPostRequest.PARAM_PACKAGE_NAME, context.getPackageName());
        params.put(BaseVolleyPostRequest.PARAM_IS_LIMIT_ADTRACKING_ENABLED, limitAdTracking ? "1" : "0");
        params.put(BaseVolleyPostRequest.PARAM_CNAME, BaseVolleyPostRequest.DEFAULT_VALUE_CNAME);
        // The device id parameter is left out entirely when there is no advertising id.
        if (adId != null) {
            params.put(BaseVolleyPostRequest.PARAM_DEVICE_ID, adId);
        }
        // With no TWMAdRequest, no gender, birthday or test mark is sent. With one, the test mark
        // is always sent, as an empty string when no device was added.
        if (adRequest != null) {
            if (adRequest.getGender() != null) {
                // Sent by enum name: MALE, FEMALE or UNKNOWN.
                params.put(BaseVolleyPostRequest.PARAM_GENDER, adRequest.getGender().name());
            }
            if (adRequest.getBirthday() != null) {
                // Eight digits (year, month, day) with no separators. Locale.US keeps the digits
                // ASCII whatever the device locale.
                params.put(BaseVolleyPostRequest.PARAM_BIRTHDAY,
                        new SimpleDateFormat("yyyyMMdd", Locale.US).format(adRequest.getBirthday()));
            }
            params.put(BaseVolleyPostRequest.PARAM_TEST_MARK, String.join(",", adRequest.getTestDevices()));
        }
        // The listener serves as both success and error callback, since BaseVolleyListener
        // implements both Volley interfaces.
        send(context, SERVER + REQUEST_PATH, params, listener, listener);
    }

    public static void reportClick(Context context, String url, String txId, String caller, String questionId,
            String answers) {
        // Clicks use log type "C"; a null question id or null answers are replaced by the
        // defaults.
        Map<String, String> params = reportParams(txId, "C");
        params.put(BaseVolleyPostRequest.PARAM_CTYPE, BaseVolleyPostRequest.DEFAULT_VALUE_CTYPE);
        params.put(BaseVolleyPostRequest.PARAM_QUESTION_ID,
                questionId != null ? questionId : BaseVolleyPostRequest.DEFAULT_VALUE_QUESTION_ID);
        params.put(BaseVolleyPostRequest.PARAM_QUESTUIB_ANSWER,
                answers != null ? answers : BaseVolleyPostRequest.DEFAULT_VALUE_QUESTION_ANSWERS);
        // The log listener is tagged with the caller, e.g. "JSWebView" when WebViewClientBase
        // reports a click.
        LogResponseListener log = new LogResponseListener(caller);
        send(context, url, params, log, log);
    }

    public static void reportShow(Context context, String url, String txId) {
        LogResponseListener log = new LogResponseListener("reportShow");
        // Shows use log type "I" and carry only the tx id and log type.
        send(context, url, reportParams(txId, "I"), log, log);
    }

    /** status: 0 started, 1 playing, 2 completed, 4 closed, 5 shared, 6 opened the target. */
    public static void reportVideoProgress(Context context, String url, String txId, String logType, String status,
            int elapsedMs) {
        Map<String, String> params = reportParams(txId, logType);
        params.put(BaseVolleyPostRequest.PARAM_VIDEO_VIEW_STATUS, status);
        // Sent as decimal text: 1500 becomes "1500".
        params.put(BaseVolleyPostRequest.PARAM_VIDEO_CLIENT_TIME, String.valueOf(elapsedMs));
        LogResponseListener log = new LogResponseListener("reportVideoProgress");
        send(context, url, params, log, log);
    }

    /** TWMAdActivity must be declared in the app's manifest. */
    public static boolean isActivitySettingValid(Context context) {
        try {
            // getActivityInfo throws NameNotFoundException when the activity is not declared, and
            // that becomes false.
            context.getPackageManager().getActivityInfo(new ComponentName(context, TWMAdActivity.class), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A phone set to silent or vibrate plays video ads muted. */
    public static boolean isVideoShouldSetAsMute(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Any mode but RINGER_MODE_NORMAL gives true, so both silent and vibrate mute.
        return audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    /** A fade-in lasting the given number of half seconds. */
    public static AnimationSet getSupportAnimation(int halfSeconds) {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        // 500 ms per unit, computed as a long so large counts do not overflow int: 3 gives 1500
        // ms.
        fade.setDuration(halfSeconds * 500L);
        set.addAnimation(fade);
        return set;
    }

    /** Tells the listener of the ad stored under txId that it failed. */
    public static void popFailReceiveAd(String txId, TWMAdRequest.ErrorCode errorCode) {
        AdManager.BaseAdUnit unit = AdManager.getInstance().get(txId);
        // No unit, or no "adListener" in it, means nothing is called. The ad passed is whatever
        // the unit holds under "ad", which may be null.
        if (unit != null && unit.get("adListener") != null) {
            ((TWMAdViewListener) unit.get("adListener")).onFailedToReceiveAd((TWMAd) unit.get("ad"), errorCode);
        }
    }

    /**
     * The two fields every report carries; callers add their own parameters to the returned map.
     */
    private static Map<String, String> reportParams(String txId, String logType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(BaseVolleyPostRequest.PARAM_TX_ID, txId);
        params.put(BaseVolleyPostRequest.PARAM_LOG_TYPE, logType);
        return params;
    }

    /**
     * Synchronized, so two threads cannot both find the queue missing and build two.
     */
    private static synchronized void send(Context context, String url, Map<String, String> params,
            Response.Listener listener, Response.ErrorListener errorListener) {
        Context app = context.getApplicationContext();
        // Keyed by the application context, so calls from different Activities of one app share a
        // single queue; a different application context stops the old queue before a new one is
        // built.
        if (queue == null || queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        String server = System.getProperty("twm.server", SERVER);
        // Only URLs starting with SERVER are rewritten: with twm.server set to S, SERVER +
        // "/rmadp/g/req" becomes S + "/rmadp/g/req". Any other URL is sent unchanged.
        if (url.startsWith(SERVER)) {
            url = server + url.substring(SERVER.length());
        }
        // Every request is a POST that carries the params map through BaseVolleyPostRequest.
        Request request = new BaseVolleyPostRequest(Request.Method.POST, url, params, listener, errorListener);
        // Each report is sent, none answered from the cache.
        request.setShouldCache(false);
        queue.add(request);
    }
}
