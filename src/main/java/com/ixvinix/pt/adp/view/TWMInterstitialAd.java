/*
 * Full-screen ad. loadAd sends an "I" request through AdUtility, and InterstitialResponseListener
 * handles the reply using the one-letter statics to set the loaded flag, report URL and tx id. g
 * tells the listener the page is ready. isReady needs the local loaded flag and the stored unit's
 * "kil" flag to both be true. show then launches TWMAdActivity with the tx id and reports the show
 * on the host Activity's UI thread.
 */
package com.ixvinix.pt.adp.view;

import android.app.Activity;

import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;

import java.lang.ref.WeakReference;

import unnamed.InterstitialErrorListener;
import unnamed.InterstitialReportRunnable;
import unnamed.InterstitialResponseListener;

/**
 * Full-screen ad: loads its page in the background and shows it in TWMAdActivity. The one-letter
 * statics are its helpers' access.
 */
public class TWMInterstitialAd implements TWMAd {
    private final WeakReference<Activity> activityRef;
    private final String adUnitId;
    private final InterstitialResponseListener responseListener;
    private TWMAdViewListener adListener;
    private TWMAdRequest adRequest;
    private String reportUrl;
    private String txId;
    private boolean loaded;

    public TWMInterstitialAd(Activity activity, String adUnitId) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.adUnitId = adUnitId;
        // One response listener serves every loadAd of this ad; request errors go to
        // InterstitialErrorListener.
        this.responseListener = new InterstitialResponseListener(this, activity, new InterstitialErrorListener(this));
    }

    @Override
    public void loadAd(TWMAdRequest adRequest) {
        this.adRequest = adRequest;
        // Cleared first, so isReady is false while a new request is pending even if an earlier ad
        // had loaded.
        this.loaded = false;
        if (activityRef.get() == null) {
            // A missing Activity is reported at once as INVALID_REQUEST, if a listener is set.
            a(this, TWMAdRequest.ErrorCode.INVALID_REQUEST);
            return;
        }
        // A null size counts as not a smart banner. The caller name "TWMInterstitialAd" makes
        // processAdRequest store an Interstitial unit.
        AdUtility.fireAdRequest2(activityRef.get(), adUnitId, null, adRequest, responseListener, true, "I",
                "TWMInterstitialAd");
    }

    @Override
    public void setAdListener(TWMAdViewListener listener) {
        this.adListener = listener;
    }

    /** True once the page has loaded and until it is shown. */
    @Override
    public boolean isReady() {
        AdManager.BaseAdUnit unit = txId != null ? AdManager.getInstance().<AdManager.BaseAdUnit>get(txId) : null;
        // No tx id yet, or a unit already removed from AdManager, means not ready. "kil" must be
        // Boolean.TRUE, so a missing or non-Boolean value counts as false.
        return loaded && unit != null && Boolean.TRUE.equals(unit.get("kil"));
    }

    @Override
    public void stopLoading() {
        // Only clears the flag; no request is cancelled, and isReady stays false until a helper
        // sets the flag again.
        loaded = false;
    }

    /** Shows the loaded ad and reports the show; does nothing when not ready. */
    public void show() {
        if (isReady()) {
            TWMAdActivity.launchAdActivity(txId);
            activityRef.get().runOnUiThread(new InterstitialReportRunnable(this));
        }
    }

    public static String a(TWMInterstitialAd ad) {
        return ad.adUnitId;
    }

    public static void a(TWMInterstitialAd ad, boolean loaded) {
        ad.loaded = loaded;
    }

    public static void a(TWMInterstitialAd ad, String reportUrl) {
        ad.reportUrl = reportUrl;
    }

    public static void a(TWMInterstitialAd ad, TWMAdRequest.ErrorCode errorCode) {
        if (ad.adListener != null) {
            ad.adListener.onFailedToReceiveAd(ad, errorCode);
        }
    }

    public static TWMAdViewListener b(TWMInterstitialAd ad) {
        return ad.adListener;
    }

    /** A new reply replaces the ad loaded before it, whose unit leaves the store. */
    public static void b(TWMInterstitialAd ad, String txId) {
        // A first reply or a repeated tx id removes nothing; a different tx id removes the earlier
        // unit from AdManager.
        if (ad.txId != null && !ad.txId.equals(txId)) {
            AdManager.getInstance().remove(ad.txId);
        }
        ad.txId = txId;
    }

    public static TWMAdRequest c(TWMInterstitialAd ad) {
        return ad.adRequest;
    }

    public static String d(TWMInterstitialAd ad) {
        return ad.reportUrl;
    }

    public static String e(TWMInterstitialAd ad) {
        return ad.txId;
    }

    public static WeakReference<Activity> f(TWMInterstitialAd ad) {
        return ad.activityRef;
    }

    /** The page has loaded. */
    public static void g(TWMInterstitialAd ad) {
        if (ad.adListener != null) {
            ad.adListener.onReceiveAd(ad);
        }
    }
}
