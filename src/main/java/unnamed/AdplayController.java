/*
 * Drives one ad at a time through init, prepare, show and close, and reports results to an
 * AdCallback listener. init validates the app credentials and starts both the advertising id
 * lookup and the common resource download. prepare is accepted only after the common resources
 * report ready; it then requests an ad on a new thread, and that thread's handler stores the
 * response and starts the per-ad downloads. A dedicated handler thread receives resource messages,
 * the expiry timer and tracker shutdown requests, and moves the state between idle, preparing,
 * ready and showing. show launches the ad activity only from ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.vm5.adplay.AdplayActivity;

public class AdplayController implements Handler.Callback {

    /**
     * Set by init before the input is validated and never cleared, so isInitialized also depends
     * on appId and appKey.
     */
    Context context;
    String appId;
    String appKey;

    private String extraInfo;
    String language;
    String deviceModel;
    /**
     * Holds the id from the last accepted prepare; rejected prepares leave it unchanged, and
     * listener callbacks report this id.
     */
    String adId;
    /**
     * Written by AdIdRetriever on its own thread. prepare copies whatever value is here at call
     * time, which may still be null.
     */
    String googleAdId;

    private AdCallback listener;
    private boolean trialMode;

    /**
     * Each init sets this false, and only message 200 sets it true; until then prepare returns -8.
     */
    private boolean commonResourceReady;
    // 0: idle, 1: preparing, 2: ready, 3: showing
    private int state;

    private Handler handler;

    private HandlerThread handlerThread;


    public AdplayController() {
        initAnalytics = null;
        analytics = null;
        response = null;
        appId = null;
        appKey = null;
        extraInfo = null;
        language = null;
        deviceModel = null;
        adId = null;
        googleAdId = null;
        listener = null;
        trialMode = false;
        commonResourceReady = false;
        state = 0;
        resourceLoader = null;
        wordingTable = null;
        extraData = null;
        // Every message below is handled on this audio priority thread, apart from the threads
        // that call init, prepare or show.
        handlerThread = new HandlerThread(this.getClass().getSimpleName() + ":Handler", Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * Created by init. The request handler reaches its downloader to find the wording file and
     * later uses the loader for the per-ad resources.
     */
    ResourceLoader resourceLoader;
    /**
     * Tracker for the init phase, shut down through message 104 once the common resources are
     * ready or init is rejected.
     */
    AnalyticsTracker initAnalytics;
    /**
     * Tracker for the current ad. prepare replaces it, and message 105 shuts it down.
     */
    AnalyticsTracker analytics;
    AdResponse response;
    private WordingTable wordingTable;
    private String extraData;

    /**
     * Used on the handler thread for download and expiry failures: tells the listener with the
     * current adId and returns to idle.
     */
    private void reportError(ErrorCode errorCode) {
        notifyError(adId, errorCode);
        resetInitState();
    }

    void notifyError(String param, ErrorCode errorCode) {
        if (this.listener != null) {
            this.listener.onAdError(param, errorCode);
        }
    }

    private AnalyticsTracker createAnalytics(Context context, String appId, String adId) {
        return new AnalyticsTracker(context, appId, null, adId, null, null);
    }


    /**
     * init nulls appId and appKey on bad input or an unsupported device, so both cases fail this
     * check even though context is set.
     */
    private boolean isInitialized() {
        return context != null && appId != null && appKey != null;
    }

    /**
     * Sets the state back to idle and asks the handler thread to shut down
     * and drop the current analytics tracker.
     * <p/>
     * Note: commonResourceReady flag will NOT change;
     */
    final void resetInitState() {
        DebugLog.logDebugTagged("AdplayCentralController", "resetInitState");
        state = 0;
        // Message 105 shuts down the analytics tracker current at this call, on the handler
        // thread. Messages already queued ahead of it still see the tracker.
        handler.obtainMessage(105, analytics).sendToTarget();
    }

    /**
     * Cancels a pending expiry (106), so an earlier ad's timer cannot reset a later init, a new
     * prepare or an ad that is showing.
     */
    private void removeExpiredMessage() {
        if (handler.hasMessages(106)) {
            DebugLog.logDebugTagged("AdplayCentralController", "removeQueuingExpiredMessage");
        }
        handler.removeMessages(106);
    }

    /**
     * Return codes are 0 launched, -1 no context, -3 not initialised, -4 already showing, -5 not
     * ready, -6 no network and -7 weak network. Checks run in this order, so the first failing one
     * decides the code. Every non-zero result is also reported to the listener. Removing the
     * expiry once the checks pass keeps a shown ad from being reset by 106 while it plays.
     */
    public final int show() {
        if (this.context == null) {
            DebugLog.logErrorTagged("AdplayCentralController", "show with null context.");
            notifyError("SHOW", ErrorCode.ERR_BAD_REQUEST);
            return -1;
        }
        // The tracker is null before any accepted prepare or after message 105 cleared it; a fresh
        // one is made so this call can still be reported.
        if (this.analytics == null) {
            DebugLog.logErrorTagged("AdplayCentralController", "show with null mAnalytics.");
            this.analytics = createAnalytics(this.context, this.appId, this.adId);
        }
        this.analytics.sendState(this.context, "show");
        if (!this.isInitialized()) {
            DebugLog.logErrorTagged("AdplayCentralController", "show without initialization");
            this.analytics.sendState(this.context, "show_init_invalid");
            this.notifyError(this.adId, ErrorCode.ERR_NO_INIT);
            return -3;
        }
        if (this.state == 3) {
            DebugLog.logErrorTagged("AdplayCentralController", "call show under showing");
            this.analytics.sendState(this.context, "show_under_showing");
            this.notifyError(this.adId, ErrorCode.ERR_UNDER_SHOWING);
            return -4;
        }
        if (!this.isReady()) {
            DebugLog.logErrorTagged("AdplayCentralController", "Ad is not ready yet");
            this.analytics.sendState(this.context, "show_not_ready");
            this.notifyError(this.adId, ErrorCode.ERR_NOT_READY);
            return -5;
        }
        if (!DeviceUtils.isNetworkConnected(this.context)) {
            DebugLog.logErrorTagged("AdplayCentralController", "You did not connect to network.");
            this.analytics.sendState(this.context, "show_no_network");
            this.notifyError(this.adId, ErrorCode.ERR_NETWORK_ERROR);
            return -6;
        }
        if (!DeviceUtils.isNetworkGoodEnough(this.context)) {
            DebugLog.logErrorTagged("AdplayCentralController", "Your network is not good enough.");
            this.analytics.sendState(this.context, "show_badnet");
            this.notifyError(this.adId, ErrorCode.ERR_NETWORK_ERROR);
            return -7;
        }
        removeExpiredMessage();
        this.state = 3;
        Intent intent = new Intent(this.context, AdplayActivity.class);
        intent.putExtra("SDK_AD_NW_android_2.0", "SDK_AD_NW_android_2.0");
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(this.context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        this.context.startActivity(intent);
        return 0;
    }

    /**
     * Return codes are 0 accepted, -1 no context, -2 null adId, -3 not initialised, -4 already
     * preparing, -5 showing, -6 no network, -7 weak network and -8 common resources not ready. The
     * first failing check decides the code. A ready ad (state 2) does not block, so preparing
     * again replaces it.
     */
    public final int prepare(String adId) {

        if (this.context == null) {
            DebugLog.logErrorTagged("AdplayCentralController", "prepare with null context.");
            notifyError(adId, ErrorCode.ERR_BAD_REQUEST);
            return -1;
        }

        // A fresh tracker reports this request. adId and the tracker replace the current ones
        // only once the request is accepted, so a rejected request leaves the current ad as is.
        AnalyticsTracker tracker = this.createAnalytics(this.context, this.appId, adId);
        tracker.advertisingId =  this.googleAdId;
        tracker.sendState(this.context, "prepare");

        if (adId == null) {
            tracker.sendState(this.context, "prepare_bad_adid");
            handler.obtainMessage(105, tracker).sendToTarget();
            this.notifyError(adId, ErrorCode.ERR_BAD_REQUEST);
            return -2;
        }

        if (!isInitialized()) {
            tracker.sendState(this.context, "prepare_init_invalid");
            handler.obtainMessage(105, tracker).sendToTarget();
            this.notifyError(adId, ErrorCode.ERR_NO_INIT);
            return -3;
        }

        if (this.state == 1) {
            tracker.sendState(this.context, "prepare_under_preparing");
            handler.obtainMessage(105, tracker).sendToTarget();
            this.notifyError(adId, ErrorCode.ERR_UNDER_PREPARING);
            return -4;
        }

        if (this.state == 3) {
            tracker.sendState(this.context, "prepare_under_showing");
            handler.obtainMessage(105, tracker).sendToTarget();
            this.notifyError(adId, ErrorCode.ERR_UNDER_SHOWING);
            return -5;
        }

        if (!DeviceUtils.isNetworkConnected(this.context)) {
            DebugLog.logErrorTagged("AdplayCentralController", "You did not connect to network.");
            tracker.sendState(this.context, "prepare_no_network");
            handler.obtainMessage(105, tracker).sendToTarget();
            this.notifyError(adId, ErrorCode.ERR_NETWORK_ERROR);
            return -6;
        }

        if (!DeviceUtils.isNetworkGoodEnough(this.context)) {
            DebugLog.logErrorTagged("AdplayCentralController", "Your network is not good enough.");
            tracker.sendState(this.context, "prepare_badnet");
            handler.obtainMessage(105, tracker).sendToTarget();
            notifyError(adId, ErrorCode.ERR_NETWORK_ERROR);
            return -7;
        }

        if (!this.commonResourceReady) {
            DebugLog.logErrorTagged("AdplayCentralController", "Common resource is not ready yet.");
            tracker.sendState(this.context, "prepare_common_resource_failed");
            handler.obtainMessage(105, tracker).sendToTarget();
            notifyError(adId, ErrorCode.ERR_DOWNLOAD_ERROR);
            return -8;
        }

        // Cancels the previous ad's expiry so it cannot reset this request, and queues the
        // previous tracker for shutdown. Message 105 leaves analytics alone, because by the time
        // it runs analytics points to the new tracker.
        removeExpiredMessage();
        if (this.analytics != null) {
            handler.obtainMessage(105, this.analytics).sendToTarget();
        }
        this.adId = adId;
        this.analytics = tracker;
        // State 1 makes further prepare calls return -4 until the request handler resets the state
        // or the download messages advance it.
        this.state = 1;
        DebugLog.logInfoTagged("AdplayCentralController", "Prepare valid");
        // The request runs off the caller's thread. Its handler then either calls resetInitState
        // or starts loadResources.
        new Thread(new AdRequestRunnable2(this)).start();
        return 0;
    }

    /**
     * Maps the close type to a CloseReason: 0 system leave, 1 close button, 2 back key, 3 to
     * store, 4 trial end. Any other value is only logged. Whatever the type, and even with no
     * listener, the controller returns to idle.
     */
    public final void onClose(int closeType, int mConvRate) {

        if (this.listener != null) {
            if (closeType == 3) {
                this.listener.onAdClosed(this.adId, CloseReason.CLOSE_TOSTORE, mConvRate);
            } else if (closeType == 0) {
                this.listener.onAdClosed(this.adId, CloseReason.CLOSE_SYSTEM_LEAVE, mConvRate);
            } else if (closeType == 2) {
                this.listener.onAdClosed(this.adId, CloseReason.CLOSE_SYSTEM_BACKKEY, mConvRate);
            } else if (closeType == 1) {
                this.listener.onAdClosed(this.adId, CloseReason.CLOSE_BUTTON, mConvRate);
            } else if (closeType == 4) {
                this.listener.onAdClosed(this.adId, CloseReason.CLOSE_TRIAL_END, mConvRate);
            } else {
                DebugLog.logErrorTagged("AdplayCentralController", "Should not enter here: close type = " + closeType);
            }
        }
        this.resetInitState();
    }

    public final void setListener(AdCallback l) {
        this.listener = l;
    }

    /**
     * Can be called again. Each call cancels any pending expiry, replaces the init tracker,
     * restarts the common download and clears commonResourceReady until the new download reports
     * ready; the ad state is not touched.
     */
    public final void init(Context ctx, String appId, String appKey) {
        removeExpiredMessage();

        if (ctx == null) {
            DebugLog.logErrorTagged("AdplayCentralController", "Invalid init Context.");
            this.notifyError("INIT", ErrorCode.ERR_BAD_REQUEST);
            return;
        }

        // The lookup starts before the input is validated, so it also runs for rejected calls.
        new Thread(new AdIdRetriever(this, ctx)).start();

        this.context = ctx;
        this.commonResourceReady = false;
        if (this.initAnalytics != null) {
            // The old tracker is passed with the message, so message 104 shuts it down but does
            // not clear initAnalytics, which by then points to the tracker created next.
            handler.obtainMessage(104, this.initAnalytics).sendToTarget();
        }
        this.initAnalytics = this.createAnalytics(this.context, appId, null);
        this.initAnalytics.sendState(ctx, "init");

        if (appId == null || appKey == null || appId.contains(" ")) {
            DebugLog.logErrorTagged("AdplayCentralController", "Invalid init input.");
            this.initAnalytics.sendState(ctx, "init_bad_request");
            this.notifyError("INIT", ErrorCode.ERR_BAD_REQUEST);
            this.appId = null;
            this.appKey = null;
            // With no object, message 104 shuts down whatever initAnalytics holds when the message
            // is handled, here the tracker just created.
            this.handler.sendEmptyMessage(104);
            return;
        }

        if (!DeviceUtils.isDeviceSupported()) {
            DebugLog.logErrorTagged("AdplayCentralController", "Your device is not supported.");
            this.initAnalytics.sendState(ctx, "init_os_not_support");
            notifyError("INIT", ErrorCode.ERR_OS_NOT_SUPPORT);
            this.appId = null;
            this.appKey = null;
            handler.sendEmptyMessage(104);
            return;
        }

        // Everything from the first _vm5dev is cut off and turns on trial mode: abc_vm5dev gives
        // appId abc with trialMode true, and abc gives appId abc with trialMode false.
        int index = appId.indexOf("_vm5dev");
        if (index != -1) {
            this.appId = appId.substring(0, index);
            trialMode = true;
        } else {
            this.appId = appId;
            trialMode = false;
        }
        this.appKey = appKey;

        this.deviceModel = DeviceUtils.getDeviceModel(this.context);
        // The loader reports through this handler, so its ready and error messages arrive in
        // handleMessage below.
        this.resourceLoader = new ResourceLoader(ctx, handler);
        this.resourceLoader.startDownload();
        DebugLog.logInfoTagged("AdplayCentralController", "Init valid");
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setExtraData(String data) {
        this.extraData = data;
    }

    public final boolean isReady() {
        return this.state == 2;
    }

    public final void notifyShown() {
        if (this.listener != null) {
            this.listener.onAdLoaded(this.adId);
        }
    }

    public final void notifyDismissed() {
        if (this.listener != null) {
            this.listener.onAdShown(this.adId);
        }
    }

    public final String getExtraData() {
        return this.extraData;
    }

    public final AdResponse getAdResponse() {
        return this.response;
    }

    public final boolean isTrialMode() {
        return this.trialMode;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Returns true for every handled code and whenever an exception is caught; unknown codes
        // return false.
        try {
            switch (msg.what) {
                case 200: {
                    DebugLog.logDebugTagged("AdplayCentralController", "MSG_COMMON_RESOURCE_READY is received");
                    // After this flag is set, prepare passes its -8 check.
                    commonResourceReady = true;
                    String wording_json_path = getResourceLoader().getFilePath("adplay_wording.json",
                            0, null);
                    wordingTable = new WordingTable(wording_json_path);
                    initAnalytics.sendState(context, "init_ready");
                    // The init tracker is shut down after it has sent init_ready.
                    handler.sendEmptyMessage(104);
                    DebugLog.logInfoTagged("AdplayCentralController", "Initialized");
                    return true;
                }
                case 202: {
                    DebugLog.logDebugTagged("AdplayCentralController", "MSG_COMMON_RESOURCE_ERROR is received");
                    return true;
                }
                case 201: {
                    DebugLog.logDebugTagged("AdplayCentralController", "MSG_AD_RESOURCE_READY is received");
                    // All per-ad resources are done. Expiry is scheduled from the response: expire
                    // 70 gives 60 seconds, which is a 60000 ms delay. The state then moves to
                    // ready and the listener is told.
                    int expiredTime = AdplayController.this.response.getExpireSeconds();
                    handler.sendEmptyMessageDelayed(106, expiredTime * 1000);
                    DebugLog.logDebugTagged("AdplayCentralController", "onAdReady: schedule ad expired time = " + expiredTime);
                    analytics.sendState(context, "prepare_ready");
                    state = 2;
                    if (listener != null) {
                        listener.onAdReady(adId);
                    }
                    return true;
                }
                case 203: {
                    DebugLog.logDebugTagged("AdplayCentralController", "MSG_AD_RESOURCE_ERROR is received");
                    analytics.sendState(context, "prepare_ad_resource_failed");
                    // A failed per-ad download ends the prepare with a download error and returns
                    // the controller to idle.
                    reportError(ErrorCode.ERR_DOWNLOAD_ERROR);
                    return true;
                }
                case 106: {
                    DebugLog.logDebugTagged("AdplayCentralController", "MSG_AD_EXPIRED is received");
                    // The expiry timer fired for a ready ad. The listener gets ERR_EXPIRED and the
                    // controller returns to idle, so show then returns -5.
                    analytics.sendState(context, "expired");
                    reportError(ErrorCode.ERR_EXPIRED);
                    return true;
                }
                case 105: {
                    // Shuts down exactly the tracker sent with the message, and clears analytics
                    // only if it still holds that tracker.
                    AnalyticsTracker tracker = (AnalyticsTracker) msg.obj;
                    if (tracker != null) {
                        tracker.shutdown();
                        if (analytics == tracker) {
                            analytics = null;
                        }
                    }
                    return true;
                }
                case 104: {
                    // Without an object, the init tracker current at handling time is used.
                    AnalyticsTracker tracker = msg.obj != null ? (AnalyticsTracker) msg.obj : initAnalytics;
                    if (tracker != null) {
                        tracker.shutdown();
                        if (initAnalytics == tracker) {
                            initAnalytics = null;
                        }
                    }
                    return true;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            DebugLog.logErrorTagged("AdplayCentralController", "handleMessage exception: " + e);
            // Only an exception while handling 201 during preparing becomes an error report. The
            // expiry is cancelled first because it may already have been scheduled before the
            // failure.
            if (msg.what == 201 && state == 1) {
                removeExpiredMessage();
                reportError(ErrorCode.ERR_DOWNLOAD_ERROR);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the loader's downloader rather than the loader, and needs init to have created the
     * loader.
     */
    public final ResourceManager getResourceLoader() {
        return this.resourceLoader.downloader;
    }

    public final AnalyticsTracker getAnalytics() {
        return this.analytics;
    }

    public final WordingTable getWordingTable() {
        return wordingTable;
    }

}
