/*
 * A FrameLayout ad slot that requests an ad, builds either a video AdView or an AdplayBanner from
 * the JSON response, and relays SDK callbacks to an optional AdListenerAdapter. showAd posts an
 * AdnLoadTask on the view's AdnHandler; the response reaches handleAdResponse, and later handler
 * messages reach adplayHandle. Message 100 re-runs showAd with the stored adRequest, and a
 * Timer-driven AdnRefreshTask reloads the ad. The constructors set the user id before the user key
 * because setting the key initializes AdSdk with both. The static accessors let code outside the
 * class read and change the view's private state.
 */
package com.vm5.adn.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vm5.adplay.ui.AdplayBanner;
import com.vm5.advideo.model.AdVideoModel;
import com.vm5.advideo.view.AdView;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.AdCallback;
import unnamed.AdListenerAdapter;
import unnamed.AdnClientIdTask;
import unnamed.AdnHandler;
import unnamed.AdnLoadTask;
import unnamed.AdnRefreshTask;
import unnamed.AdnSessionInfo;
import unnamed.AdnSessionInfoAlt;
import unnamed.AdplayBannerListener;
import unnamed.AdplayController;
import unnamed.AdRequest2;
import unnamed.AdSdk;
import unnamed.AdUtils;
import unnamed.AdnConfig;
import unnamed.AdEventListener;
import unnamed.AttrIds;
import unnamed.BlurUtil;
import unnamed.ClickEvent;
import unnamed.CloseReason;
import unnamed.DownloadEvent;
import unnamed.ErrorCode;
import unnamed.ErrorCode2;
import unnamed.ErrorCode3;
import unnamed.ImpressionEvent;
import unnamed.LoadOptions;
import unnamed.LoadOptionsBuilder;
import unnamed.TrackEvent;
import unnamed.TrackSender;

public class AdnView extends FrameLayout implements AdplayBannerListener, AdCallback, AdEventListener {

    /**
     * Index 1 is chosen when the response's timer is 0 and index 0 otherwise; each suffix is
     * appended to the adplay UI package name.
     */
    private static final String[] flowSuffixes = new String[]{".AdnUiFlowCountdown", ".AdnUiFlowNoCountdown"};
    private String adplayUserId;
    private String adplayUserKey;
    private AdView adView;
    private AdRequest2 adRequest;
    private AdListenerAdapter adnListener;
    private AdplayBanner adplayBanner;
    private AdSdk adplayManager;
    private AdplayController adplayController;
    /**
     * Read from the adnSize attribute, 0 when absent; the value 2 forces a full-width banner in
     * portrait on devices with a phone.
     */
    private int size = 0;
    private String publisherId;
    /**
     * Milliseconds before AdnRefreshTask runs after an impression; setRefreshingTime never lowers
     * it below this 30000 ms default.
     */
    private long refreshingTime = 30000L;
    private Context context;
    /**
     * Set from the banner or interstitial response and cleared after the store fallback opens it,
     * so each link is opened at most once.
     */
    private String storeLink = null;
    /**
     * 0 while no ad view is attached or during a rebuild, 1 for a video AdView, 2 for a banner;
     * onAdClicked acts only when it is non-zero.
     */
    private int type = 0;
    /**
     * Reset by showAd; adplayHandle's message 10 starts adplay only while this is false, so
     * repeated clicks start it once per load.
     */
    private boolean adLoaded = false;
    /**
     * Once set, every return of the window to VISIBLE requests an ad update, since nothing shown
     * here clears it.
     */
    private boolean pendingShow = false;
    private boolean windowVisible = false;
    private boolean refreshEnabled = true;
    private AdnHandler handler = new AdnHandler(this);
    private Timer refreshTimer;

    public AdnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.adplayManager = AdSdk.getInstance();
        this.adplayController = (AdplayController) this.adplayManager.getServiceFor(AdplayController.class.getName(), this);
        // The TypedArray is recycled in finally so it is returned even if a setter throws; a
        // missing publisherID attribute leaves publisherId null.
        TypedArray array = this.context.getTheme().obtainStyledAttributes(attrs, AttrIds.AdnView, 0, 0);

        try {
            this.setSize(array.getInteger(AttrIds.AdnView_adnSize, 0));
            this.setPublisherID(array.getString(AttrIds.AdnView_publisherID));
        } finally {
            array.recycle();
        }

        this.setAdplayUserId("YOUR_ADPLAY_USER_ID");
        this.setAdplayUserKey("YOUR_ADPLAY_USER_KEY");
        String sizeText = "mSize = " + this.size;
        String publisherText = "mPublisherID = " + this.publisherId;
        this.startBackgroundTask();
    }

    public AdnView(Context context, String placementId, int size) {
        super(context);
        this.context = context;
        this.adplayManager = AdSdk.getInstance();
        this.adplayController = (AdplayController) this.adplayManager.getServiceFor(AdplayController.class.getName(), this);
        this.setSize(size);
        this.setPublisherID(placementId);
        this.setAdplayUserId("YOUR_ADPLAY_USER_ID");
        this.setAdplayUserKey("YOUR_ADPLAY_USER_KEY");
        this.startBackgroundTask();
    }

    private void startBackgroundTask() {
        // Every construction checks the shared client id, so views built before it changes from
        // "n/a" each start their own fetch thread.
        if (AdnConfig.clientId.equals("n/a")) {
            (new Thread(new AdnClientIdTask(this))).start();
        }

    }

    public void setAdplayUserId(final String mAdplayUserId) {
        this.adplayUserId = mAdplayUserId;
    }

    public void setAdplayUserKey(final String mAdplayUserKey) {
        // The SDK is initialized with whatever user id is already set, so setAdplayUserId must be
        // called first.
        this.adplayUserKey = mAdplayUserKey;
        this.adplayManager.initialize(this.context, this.adplayUserId, this.adplayUserKey);
    }

    public void setPublisherID(final String mPublisherID) {
        this.publisherId = mPublisherID;
    }

    public void setSize(final int mSize) {
        this.size = mSize;
    }

    /**
     * Only checked when a click or impression would schedule more work; a refresh timer already
     * scheduled keeps running.
     */
    public final void disableRefresh() {
        this.refreshEnabled = false;
    }

    public void setRefreshingTime(final long mRefreshingTime) {
        // Shorter intervals are ignored and the previous value stays, so 10000 leaves 30000 in
        // place while 60000 is accepted.
        if (mRefreshingTime >= 30000L) {
            this.refreshingTime = mRefreshingTime;
        }
    }
    
    public void setAdnListener(AdListenerAdapter adnListener) {
        this.adnListener = adnListener;
    }

    public void setAdRequest(AdRequest2 adRequest) {
        this.adRequest = adRequest;
    }

    public final void showAd(final AdRequest2 adRequest) {
        // The view is hidden until onAdReceived or the banner path makes it visible again;
        // adRequest must be non-null because getAuid is called on it.
        if (AdUtils.canLoadAd()) {
            this.setVisibility(GONE);
            // An empty auid falls back to this view's publisherId.
            if (adRequest.getAuid().equals("")) {
                adRequest.setAuid(this.publisherId);
            }

            this.adLoaded = false;
            AdnLoadTask adnAdTask = new AdnLoadTask(this, adRequest);
            // The load runs on the handler 200 ms later rather than inline.
            this.handler.postDelayed(adnAdTask, 200L);
        }
    }

    @Override
    public final void onEvent(ErrorCode2 errorCode) {
        // Both callbacks fire in turn: the specific error first, then the generic fetch failure.
        if (this.adnListener != null) {
            this.adnListener.onEvent(errorCode);
        }

        if (this.adnListener != null) {
            this.adnListener.onAdFetchFailed2();
        }

    }

    @Override
    public final void onAdError(ErrorCode3 errorCode) {
        // The request error is reported before the generic fetch failure, matching onEvent.
        if (this.adnListener != null) {
            this.adnListener.onAdRequestError(errorCode);
        }

        String message = "onAdVideoFailedToLoad: " + errorCode;
        if (this.adnListener != null) {
            this.adnListener.onAdFetchFailed2();
        }

    }

    @Override
    public final void onBannerReady(AdplayBanner adnBanner) {
        if (this.adnListener != null) {
            this.adnListener.onBannerReady(adnBanner);
        }

        if (this.adnListener != null) {
            this.adnListener.onAdFetchSuccess2();
        }

    }

    @Override
    public final void onAdDismissed(AdVideoModel adVideo) {
        if (this.adnListener != null) {
            AdListenerAdapter listener = this.adnListener;
        }

        String message = "onAdDownloaded: " + adVideo;
    }

    @Override
    public final void onAdLoaded(AdView adView) {
        if (this.adnListener != null) {
            this.adnListener.onAdLoaded(adView);
        }

        String message = "onAdVideoLoaded: " + adView;
    }

    @Override
    public final void onAdLoaded(String adplayId) {
        if (this.adnListener != null) {
            AdListenerAdapter listener = this.adnListener;
        }

        // Fetch success is reported only while AdnHandler.isActive reports false for this handler.
        if (this.adnListener != null && !AdnHandler.isActive(this.handler)) {
            this.adnListener.onAdFetchSuccess2();
        }

        String message = "onAdplayShown(" + adplayId + ")";
        // obtainMessage(2) leaves arg1 at 0, so adplayHandle's branch for 2 sends an "imp"
        // analytics value of 0.
        this.handler.sendMessage(this.handler.obtainMessage(2));
    }

    @Override
    public final void onAdClosed(String adplayId, CloseReason reason, int code) {
        if (this.adnListener != null) {
            AdListenerAdapter listener = this.adnListener;
        }

        // A close that sent the user to the store is tracked as a download only when the handler
        // holds a callback.
        if (reason == CloseReason.CLOSE_TOSTORE && handler.getCallback() != null) {
            TrackSender.sendTrack(new DownloadEvent(handler.getCallback()));
        }

        String message = "onAdplayClosed(" + adplayId + ", " + code + "): " + reason;
        // The close code travels as arg1 of message 12; requestAdUpdate then posts message 100 so
        // a new ad is loaded after every close.
        this.handler.sendMessage(this.handler.obtainMessage(12, code, 0));
        this.requestAdUpdate();
    }

    @Override
    public final void onAdError(String adplayId, ErrorCode errorCode) {
        if (this.adnListener != null) {
            AdListenerAdapter listener = this.adnListener;
        }

        // As in onAdLoaded, the failure reaches the listener only while the handler is not active.
        if (this.adnListener != null && !AdnHandler.isActive(this.handler)) {
            this.adnListener.onAdFetchFailed2();
        }

        String message = "onAdplayError(" + adplayId + "): " + errorCode;
        // Fall back to opening the store link directly
        if (this.storeLink != null && (this.storeLink.startsWith("http") || this.storeLink.startsWith("market"))) {
            String storeUrl = BlurUtil.toStoreUrl(this.storeLink);

            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(storeUrl));
                intent.setFlags(335544320);
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent fallbackIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.storeLink));
                fallbackIntent.setFlags(335544320);
                this.context.startActivity(fallbackIntent);
            } finally {
                // Runs even when the fallback activity also fails, so the download is tracked and
                // the link cleared before that exception propagates.
                TrackSender.sendTrack(new DownloadEvent(this.handler.getCallback()));
                this.storeLink = null;
            }
        }

    }

    public final void onAdListCheckFinished(ArrayList<AdVideoModel> adList) {
        if (this.adnListener != null) {
            AdListenerAdapter listener = this.adnListener;
        }

        String message = "onAdListCheckFinished: " + adList;
    }

    @Override
    public final void onAdCompleted() {
        if (this.adnListener != null) {
            this.adnListener.onAdCompleted();
        }

    }

    @Override
    public final void onAdOpened() {
        if (this.adnListener != null) {
            this.adnListener.onAdStopped();
        }

    }

    @Override
    public final void onAdReceived(AdVideoModel adVideo) {
        if (this.adnListener != null) {
            AdListenerAdapter listener = this.adnListener;
        }

        if (this.adnListener != null) {
            this.adnListener.onAdFetchSuccess2();
        }

        String message = "onAdVideoStarted: " + adVideo;
        this.setVisibility(VISIBLE);
    }

    @Override
    public final void onAdShown(String adplayId) {
        if (this.adnListener != null) {
            AdListenerAdapter listener = this.adnListener;
        }

        String message = "onAdplayFinished(" + adplayId + ")";
    }

    @Override
    public final void onAdClicked() {
        // Type 0 means no ad view is attached, so clicks then are ignored.
        if (this.type != 0) {
            if (this.adnListener != null) {
                this.adnListener.onAdRetry();
            }

            if (this.refreshEnabled) {
                this.requestAdUpdate();
            }
        }

    }

    @Override
    public final void onAdReady(String adplayId) {
        if (this.adnListener != null) {
            AdListenerAdapter listener = this.adnListener;
        }

        String message = "onAdplayReady(" + adplayId + ")";
        if (this.adplayManager != null) {
            // When the SDK is ready the store link is handed to the controller's response and the
            // refresh timer is stopped; otherwise the same store fallback as onAdError runs.
            if (this.adplayManager.isReady()) {
                this.adplayController.getAdResponse().storeUrl = this.storeLink;
                this.adplayManager.getState();
                this.cancelRefreshTimer();
            } else if (this.storeLink != null && (this.storeLink.startsWith("http") || this.storeLink.startsWith("market"))) {
                String storeUrl = BlurUtil.toStoreUrl(this.storeLink);

                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(storeUrl));
                    intent.setFlags(335544320);
                    this.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent fallbackIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.storeLink));
                    fallbackIntent.setFlags(335544320);
                    this.context.startActivity(fallbackIntent);
                } finally {
                    TrackSender.sendTrack(new DownloadEvent(this.handler.getCallback()));
                    this.storeLink = null;
                }
            }
        }

    }

    private void cancelRefreshTimer() {
        // Nulling after cancel matters because a cancelled Timer rejects new tasks; adplayHandle
        // creates a fresh one when the field is null.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }

    }

    private boolean hasNoPhone() {
        // A phone type of 0 is TelephonyManager.PHONE_TYPE_NONE, the value for devices without
        // telephony.
        return ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == 0;
    }

    public final void requestAdUpdate() {
        // Message 100 reaches adplayHandle, which calls showAd only if an adRequest has been
        // stored.
        this.handler.sendMessage(this.handler.obtainMessage(100));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // windowVisible is exposed through isWindowVisible for code outside the class.
        if (visibility == VISIBLE) {
            this.windowVisible = true;
            if (this.pendingShow) {
                this.requestAdUpdate();
            }
        } else {
            this.windowVisible = false;
        }

    }

    public static boolean markPendingShow(AdnView view, boolean flag) {
        // Sets pendingShow to true and returns true regardless of the flag argument.
        return view.pendingShow = true;
    }

    public static Context contextOf(AdnView adnView) {
        return adnView.context;
    }

    public static void stopRefresh(AdnView adnView) {
        adnView.cancelRefreshTimer();
    }

    public static AdListenerAdapter adnListenerOf(AdnView view) {
        return view.adnListener;
    }

    public static AdRequest2 assignAdRequest(AdnView adnView, AdRequest2 req) {
        return adnView.adRequest = req;
    }

    public static boolean isWindowVisible(AdnView adnView) {
        return adnView.windowVisible;
    }

    public static Timer clearRefreshTimer(AdnView adnView, Timer timer) {
        // Unlike stopRefresh, this drops the timer reference without cancelling it, and it returns
        // null whatever timer is passed.
        return adnView.refreshTimer = null;
    }

    public static Timer refreshTimerOf(AdnView adnView) {
        return adnView.refreshTimer;
    }

    private void startAdplay(String adId, TrackEvent trackEvent, boolean isLandscape) {
        AdnHandler currentHandler = this.handler;
        final int landscapeFlag = isLandscape ? 1 : 0;
        // Message 4 carries the orientation in arg1: 1 for landscape, 0 otherwise.
        this.handler.sendMessage(this.handler.obtainMessage(4, landscapeFlag, 0));
        // This view becomes the SDK callback before the adplay id is passed on, so ready, error
        // and close events arrive here.
        adplayManager.setCallback(this);
        adplayManager.getIntSetting(adId);
    }

    public static AdnHandler handlerOf(AdnView view) {
        return view.handler;
    }

    // Builds either a video ad view or an adplay banner/interstitial from the server response
    public static void handleAdResponse(AdnView view, JSONObject jsonObject) {
        // Any missing key, a non-array video data field, or a null adRequest in the video path
        // throws and lands in the catch, reporting a fetch failure.
        String message = "AdResponse received: " + jsonObject;

        try {
            JSONObject data;
            TrackEvent trackEvent;
            if (jsonObject.getString("type").equals("video")) {
                // Video responses carry an array and only its first element is used; other types
                // carry a single data object.
                data = jsonObject.getJSONArray("data").getJSONObject(0);
                trackEvent = new AdnSessionInfo(view, view.context);
                trackEvent.ctvId = data.getString("ctv_id");
                trackEvent.cmpId = data.getString("cmp_id");
                trackEvent.sessionId = data.getString("sid");
                trackEvent.htType = "" + jsonObject.getLong("createdAt");
                trackEvent.placementId = view.publisherId;
                view.removeAllViews();
                view.type = 0;
                view.adView = new AdView(view.context, view.publisherId, view.size);
                // -2 is LayoutParams.WRAP_CONTENT and gravity 17 is Gravity.CENTER, so the video
                // view is centered at its natural size.
                android.widget.FrameLayout.LayoutParams videoParams = new android.widget.FrameLayout.LayoutParams(-2, -2);
                videoParams.bottomMargin = 0;
                videoParams.gravity = 17;
                view.addView(view.adView, videoParams);
                view.type = 1;
                view.adView.setAdViewListener(view);
                view.adView.setAdHitBuilder(trackEvent);
                LoadOptionsBuilder lobuilder = new LoadOptionsBuilder();
                lobuilder.tag = view.adRequest.getAuid();
                lobuilder.title= view.adRequest.getAdvertisingId();
                // The builder takes the request's auid, advertising id and cid, and allows two
                // retries.
                lobuilder.maxRetries = 2;
                lobuilder.subtitle = view.adRequest.getCid();
                LoadOptions loadOptions = lobuilder.build();
                view.adView.applyAdConfig(jsonObject, loadOptions);
            } else {
                data = jsonObject.getJSONObject("data");
                trackEvent = new AdnSessionInfoAlt(view, view.context);
                trackEvent.ctvId = data.getString("ctv_id");
                trackEvent.cmpId = data.getString("cmp_id");
                trackEvent.sessionId = data.getString("sid");
                trackEvent.htType = "" + jsonObject.getLong("createdAt");
                trackEvent.placementId = view.publisherId;
                view.storeLink = data.getString("store_link");
                // A timer of 0 selects the no-countdown flow class; any other value selects the
                // countdown flow.
                if (data.getLong("timer") == 0L) {
                    view.adplayController.setExtraData("com.vm5.adplay.ui" + flowSuffixes[1]);
                } else {
                    view.adplayController.setExtraData("com.vm5.adplay.ui" + flowSuffixes[0]);
                }

                String adplayId = data.getString("adplay_id");
                // The adplay id (message 0) and session info (message 1) are posted to the handler
                // before playback starts.
                view.handler.sendMessage(view.handler.obtainMessage(0, adplayId));
                view.handler.sendMessage(view.handler.obtainMessage(1, trackEvent));
                if (data.getString("content_type").equals("interstitial")) {
                    view.startAdplay(adplayId, trackEvent, false);
                } else {
                    // The banner is created once and reused across later responses.
                    if (view.adplayBanner == null) {
                        view.adplayBanner = new AdplayBanner(view.context, view.handler);
                    }

                    android.widget.FrameLayout.LayoutParams bannerParams = null;
                    int screenWidth = AdUtils.getScreenSize(view.context).x;
                    view.hasNoPhone();
                    int bannerWidth;
                    int bannerHeight;

                    // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; both orientations start
                    // from a 50 dp height.
                    if (view.context.getResources().getConfiguration().orientation == 1) {
                        bannerHeight = (int) AdUtils.dpToPx(50.0F, view.context);
                    } else {
                        bannerHeight = (int) AdUtils.dpToPx(50.0F, view.context);
                    }

                    // Banner keeps a 640:100 aspect ratio and shrinks to the screen width when needed
                    bannerWidth = (bannerHeight * 640 / 100);
                    // For example, a 150 px height gives 960 px width; on a 720 px screen the
                    // width drops to 720 and the height to 720*100/640 = 112. A size of 2 in
                    // portrait on a phone uses the full screen width even when 960 would fit.
                    if (bannerWidth > screenWidth || view.size == 2 && view.context.getResources().getConfiguration().orientation == 1 && !view.hasNoPhone()) {
                        bannerWidth = screenWidth;
                        bannerHeight = screenWidth * 100 / 640;
                    }

                    bannerParams = new android.widget.FrameLayout.LayoutParams(bannerWidth, bannerHeight);
                    bannerParams.gravity = 17;
                    view.adplayBanner.setLayoutParams(bannerParams);
                    view.adplayBanner.downloadBanner(data.getString("banner"));
                    // Old children are removed and type held at 0 while the banner is attached,
                    // then set to 2 once it is in place.
                    view.removeAllViews();
                    view.type = 0;
                    view.adplayBanner.setPlayBannerListener(view);
                    view.addView(view.adplayBanner);
                    view.setVisibility(VISIBLE);
                    view.type = 2;
                }
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
            if (view.adnListener != null) {
                view.adnListener.onAdFetchFailed2();
            }

        }
    }

    // Dispatches messages posted to the view's handler
    public static void adplayHandle(AdnView adnView, final Message msg, final String adplayId, final TrackEvent trackEventIn) {
        // Message 10 sends a ClickEvent on every call but starts adplay in landscape only on the
        // first one after showAd.
        if (msg.what == 10) {
            if (trackEventIn != null) {
                if (!adnView.adLoaded) {
                    adnView.startAdplay(adplayId, trackEventIn, true);
                }

                adnView.adLoaded = true;
                TrackSender.sendTrack(new ClickEvent(trackEventIn));
            }
        } else if (msg.what == 11) {
            if (trackEventIn != null) {
                TrackSender.sendTrack(new ImpressionEvent(trackEventIn));
                // Each impression schedules one AdnRefreshTask after refreshingTime, reusing the
                // current timer or creating one when it was cancelled or cleared.
                if (adnView.refreshEnabled) {
                    if (adnView.refreshTimer == null) {
                        adnView.refreshTimer = new Timer();
                    }

                    adnView.refreshTimer.schedule(new AdnRefreshTask(adnView), adnView.refreshingTime);
                }
            }
        } else if (msg.what == 2) {
            // Message 2 sends its arg1 as the "imp" value only when the controller and its
            // analytics exist.
            if (adnView.adplayController != null && adnView.adplayController.getAnalytics() != null) {
                adnView.adplayController.getAnalytics().sendEventValue(adnView.context, "imp", msg.arg1);
            }
        } else if (msg.what == 100) {
            if (adnView.adRequest != null) {
                adnView.showAd(adnView.adRequest);
            }
        }

    }


}
