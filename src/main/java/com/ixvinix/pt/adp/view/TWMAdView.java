/*
 * Banner view that sizes itself from a TWMAdSize, asks AdUtility for an ad and shows the reply as
 * a web view or, for ad type 32, a TWMVideoView. Server replies go to a BannerResponseListener
 * built in the constructor. That listener and the runnables reach the view's private state through
 * the one-letter statics, which hold the scheduled request and load tasks, the loaded flag, the
 * request counter and the current tx id. stopLoading and destroy cancel only the tasks stored
 * through a(adView, AdRequestRunnable) and a(adView, AdLoadRunnable), so a task posted on the view
 * must be stored there to be cancellable.
 */
package com.ixvinix.pt.adp.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.internal.AdViewServiceCallback;
import com.ixvinix.pt.adp.view.internal.BaseVolleyListener;
import com.ixvinix.pt.adp.view.internal.TWMVideoView;
import com.ixvinix.pt.adp.view.webview.JSWebView;
import com.ixvinix.pt.adp.view.webview.client.WebViewClientBase;

import java.lang.ref.WeakReference;

import unnamed.AdLoadRunnable;
import unnamed.AdRequestRunnable;
import unnamed.BannerResponseListener;
import unnamed.VideoPlayerListener;

/**
 * Banner view: requests an ad, shows it as a web view (or a video for ad type 32) and requests the
 * next one as the reply schedules. The one-letter statics are its helpers' access.
 */
public class TWMAdView extends FrameLayout implements TWMAd {
    /**
     * Weak, so the view does not keep the Activity alive; loadAd and showAd check get() and do
     * nothing once it is cleared.
     */
    private final WeakReference<Activity> activityRef;
    private final TWMAdSize adSize;
    private final String adUnitId;
    private final BaseVolleyListener responseListener;
    private TWMAdViewListener adListener;
    private TWMAdRequest adRequest;
    private boolean loaded;
    /**
     * Counts the banner requests made since the last loadAd: loadAd resets it, f raises it and e
     * reads it.
     */
    private int requestCount;
    private Runnable requestTask;
    private Runnable loadTask;
    private String txId;
    private TWMVideoView videoView;
    private JSWebView webView;

    public TWMAdView(Activity activity, TWMAdSize adSize, String adUnitId) {
        super(activity);
        this.activityRef = new WeakReference<Activity>(activity);
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        // A failed or empty reply arrives here as noticeError. It goes to whatever adListener is
        // set when the error comes, not the one set when the view was built.
        this.responseListener = new BannerResponseListener(this, activity, new AdViewServiceCallback() {
            @Override
            public void noticeError(TWMAdRequest.ErrorCode errorCode) {
                if (adListener != null) {
                    adListener.onFailedToReceiveAd(TWMAdView.this, errorCode);
                }
            }
        });
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are in dp, so they are scaled by density: BANNER 320x50 on a density-2 screen
        // becomes 640x100 px. SMART_BANNER's width of -1 maps to MATCH_PARENT, and its height is
        // still 50 dp scaled.
        setLayoutParams(new ViewGroup.LayoutParams(adSize.widthDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (adSize.widthDp * density), (int) (adSize.heightDp * density)));
    }

    @Override
    public void loadAd(TWMAdRequest adRequest) {
        this.adRequest = adRequest;
        // Each loadAd starts the request count over from zero.
        this.requestCount = 0;
        // Without the Activity no request is sent and no listener is called, unlike
        // TWMInterstitialAd, which reports INVALID_REQUEST.
        if (activityRef.get() != null) {
            // Call type "SB" for SMART_BANNER and "B" for every other size. The caller name
            // "TWMAdView" makes processAdRequest store a Banner unit under the new tx id.
            AdUtility.fireAdRequest2(activityRef.get(), adUnitId, adSize, adRequest, responseListener, false,
                    adSize == TWMAdSize.SMART_BANNER ? "SB" : "B", "TWMAdView");
        }
    }

    @Override
    public void setAdListener(TWMAdViewListener listener) {
        this.adListener = listener;
    }

    @Override
    public boolean isReady() {
        // Only a(adView, boolean) changes this flag; nothing else in the view sets it.
        return loaded;
    }

    @Override
    public void stopLoading() {
        // Only the pending request task is cancelled; a pending load task and the ad on screen
        // stay.
        removeCallbacks(requestTask);
    }

    public void destroy() {
        // The tasks are cancelled before the views go, so neither can run against a detached or
        // destroyed web view.
        removeCallbacks(requestTask);
        removeCallbacks(loadTask);
        removeAllViews();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * A video (type 32) goes under the current ad and comes to the front once prepared; any other
     * type replaces the current ad with a web view.
     */
    public void showAd(int adType, String mediaUrl, String targetUrl, String txId) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (adType == 32) {
            if (videoView != null) {
                removeView(videoView);
            }
            videoView = new TWMVideoView(activity);
            // Index 0 draws the video first, beneath any web view still attached, so the previous
            // ad keeps showing meanwhile.
            addView(videoView, 0);
            videoView.loadContent(mediaUrl, targetUrl, txId, new VideoPlayerListener(this, (byte) 0));
        } else {
            // Clears every child, including an earlier video, and destroys the old web view, so at
            // most one web view is live at a time.
            removeAllViews();
            videoView = null;
            if (webView != null) {
                webView.destroy();
            }
            webView = new JSWebView(activity);
            // The client reports clicks under this tx id; if no unit is stored under it in
            // AdManager, a tapped link loads in the web view without a report.
            webView.setWebViewClient(new WebViewClientBase(txId));
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            webView.loadContent(mediaUrl, targetUrl, txId);
        }
    }

    public static void a(TWMAdView adView, boolean loaded) {
        adView.loaded = loaded;
    }

    public static void a(TWMAdView adView, AdRequestRunnable task) {
        adView.requestTask = task;
    }

    public static void a(TWMAdView adView, AdLoadRunnable task) {
        adView.loadTask = task;
    }

    /** A new reply replaces the ad shown before it, whose unit leaves the store. */
    public static void a(TWMAdView adView, String txId) {
        // A first reply (txId still null) or a repeated tx id removes nothing; going from "t1" to
        // "t2" removes the unit stored under "t1".
        if (adView.txId != null && !adView.txId.equals(txId)) {
            AdManager.getInstance().remove(adView.txId);
        }
        adView.txId = txId;
    }

    public static Runnable a(TWMAdView adView) {
        return adView.requestTask;
    }

    public static Runnable b(TWMAdView adView) {
        return adView.loadTask;
    }

    /** The ad is shown: a plain banner or, once prepared, a video. */
    public static void b(TWMAdView adView, String kind) {
        if (adView.adListener != null) {
            adView.adListener.onReceiveAd(adView);
        }
    }

    public static View c(TWMAdView adView) {
        return adView.videoView;
    }

    public static int e(TWMAdView adView) {
        return adView.requestCount;
    }

    public static void f(TWMAdView adView) {
        adView.requestCount++;
    }

    public static String g(TWMAdView adView) {
        return adView.adUnitId;
    }

    public static TWMAdViewListener h(TWMAdView adView) {
        return adView.adListener;
    }

    public static TWMAdRequest i(TWMAdView adView) {
        return adView.adRequest;
    }

    public static TWMAdSize j(TWMAdView adView) {
        return adView.adSize;
    }

    public static String k(TWMAdView adView) {
        return adView.txId;
    }

    public static WeakReference<Activity> l(TWMAdView adView) {
        return adView.activityRef;
    }

    public static BaseVolleyListener m(TWMAdView adView) {
        return adView.responseListener;
    }

    public static View n(TWMAdView adView) {
        return adView.webView;
    }
}
