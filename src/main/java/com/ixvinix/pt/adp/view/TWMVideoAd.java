/*
 * A video ad that fetches an ad for one unit id and opens it full screen. loadAd registers the
 * instance in the shared AdManager store and fires a request through the VideoResponseListener
 * built at construction, unless a load is already running. The static helpers let other code set
 * the reply's txId and the loading flag and trigger the listener callbacks. show launches
 * TWMAdActivity only once the store holds a Video under txId that is not blocked by its "kis"
 * entry.
 */
package com.ixvinix.pt.adp.view;

import android.app.Activity;
import android.content.Context;

import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.internal.AdViewServiceCallback;

import java.lang.ref.WeakReference;

import unnamed.NetworkChecker;
import unnamed.VideoErrorListener;
import unnamed.VideoResponseListener;

public class TWMVideoAd implements TWMAd {
  private final AdViewServiceCallback adCallback =
      new VideoErrorListener(TWMVideoAd.this);
  /**
   * Held weakly; every entry point checks get() for null before using the activity.
   */
  private WeakReference activityRef = null;
  private String adUnitId = null;
  private VideoResponseListener adFetcher = null;
  /**
   * Key of the loaded ad in the AdManager store; stays null until setTxId is called.
   */
  private String txId = null;
  private boolean loading = false;
  private TWMAdRequest adRequest = null;
  private TWMAdViewListener adListener = null;
  private TWMVideoAdListener videoAdListener = null;

  /**
   * <pre>
   * Creates an instance of video ad.
   * </pre>
   *
   * @param activity
   * @param adUnitId
   */
  public TWMVideoAd(Activity activity, String adUnitId) {
    this.activityRef = new WeakReference(activity);
    this.adUnitId = adUnitId;
    // Built once here, so every later load reuses this fetcher and error callback.
    this.adFetcher = new VideoResponseListener(TWMVideoAd.this,
        (Context)this.activityRef.get(), this.adCallback);
  }

  private boolean isAdRunning() {
    Boolean adsing = (Boolean)AdManager.getInstance().get("adsing");
    // A load counts as running if this instance's flag is set or the store's "adsing" is true; a
    // missing "adsing" leaves only the local flag.
    return (adsing != null) ? (this.loading || adsing.booleanValue()) : this.loading;
  }

  private boolean isReadyToShow() {
    boolean flag = false;
    // Ready needs both a txId and a Video stored under it; a Video with no "kis" is ready, and
    // "kis" true makes it not ready.
    if (this.txId != null && AdManager.getInstance().get(this.txId) != null) {
      AdManager.Video video = (AdManager.Video)AdManager.getInstance().get(this.txId);
      if (video.get("kis") != null) {
        flag = !((Boolean)video.get("kis")).booleanValue();
      } else {
        flag = true;
      }
    }

    StringBuilder sb = new StringBuilder();
    sb.append("readyToShow.flag : ").append(flag);
    String msg = sb.toString();

    return flag;
  }

  private void dispatchFailedToReceive(TWMAdRequest.ErrorCode code) {
    if (this.adListener != null) {
      this.adListener.onFailedToReceiveAd(TWMVideoAd.this, code);
    }
  }

  private void dispatchReceiveAd() {
    if (this.adListener != null) {
      this.adListener.onReceiveAd(TWMVideoAd.this);
    }
  }

  public static String getAdUnitIdOf(TWMVideoAd videoAd) {
    return videoAd.adUnitId;
  }

  public TWMAdViewListener getAdListener() {
    return this.adListener;
  }

  public String getAdUnitId() {
    return this.adUnitId;
  }

  public TWMVideoAdListener getVideoAdListener() {
    return this.videoAdListener;
  }

  public static TWMAdRequest getAdRequestOf(TWMVideoAd videoAd) {
    return videoAd.adRequest;
  }

  public static TWMVideoAdListener getVideoAdListenerOf(TWMVideoAd videoAd) {
    return videoAd.videoAdListener;
  }

  public static String getTxIdOf(TWMVideoAd videoAd) {
    return videoAd.txId;
  }

  public static void setTxId(TWMVideoAd videoAd, String txId) {
    // A new reply replaces the ad loaded before it, whose unit leaves the store.
    if (videoAd.txId != null && !videoAd.txId.equals(txId)) {
      AdManager.getInstance().remove(videoAd.txId);
    }
    videoAd.txId = txId;
  }

  public static void setLoading(TWMVideoAd videoAd, boolean bool) {
    videoAd.loading = bool;
  }

  @Override
  @Deprecated
  public boolean isReady() {
    // Only checks that the activity is still alive and a unit id was given, not that an ad has
    // arrived.
    return this.activityRef != null && this.activityRef.get() != null && this.adUnitId != null;
  }

  @Override
  public void loadAd(TWMAdRequest adRequest) {
    // With no live activity or no network, the listener, if any, gets INVALID_REQUEST; an invalid
    // activity setting instead returns with no callback at all.
    if (this.activityRef != null && this.activityRef.get() != null && NetworkChecker.isConnected((Context)this.activityRef.get())) {
      if (!AdUtility.isActivitySettingValid((Context)this.activityRef.get())) {
        return;
      }
      AdManager.getInstance().put("TWMAd", this);

      String loading = "isAdLoading ? " + isAdRunning();
      // Stored even when the request is not fired, so getAdRequestOf always returns the latest
      // request.
      this.adRequest = adRequest;
      // While a load is running, the call is dropped with no callback to the listener.
      if (!isAdRunning()) {
        AdUtility.fireAdRequest2(
            (Context)this.activityRef.get(),
            this.adUnitId,
            null,
            adRequest,
            this.adFetcher,
            true, 
            "V",
            "TWMVideoAd");

        return;
      }
    } else if(this.adListener != null){
      this.adListener.onFailedToReceiveAd(TWMVideoAd.this, TWMAdRequest.ErrorCode.INVALID_REQUEST);
    }
  }

  public static void notifyAdReceived(TWMVideoAd videoAd) {
    videoAd.dispatchReceiveAd();
  }

  public static void failAd(TWMVideoAd videoAd, TWMAdRequest.ErrorCode code) {
    videoAd.dispatchFailedToReceive(code);
  }

  @Override
  public void setAdListener(TWMAdViewListener listener) {
    this.adListener = listener;
  }

  /**
   * Sets the Video ad listener instance.
   * @param listener instance which implements the video ad listener or null
   */
  public void setVideoAdListener(TWMVideoAdListener listener) {
    this.videoAdListener = listener;
    // Registers the same object as the generic listener too, so receive and failure callbacks
    // reach it; passing null clears both.
    setAdListener(listener);
  }

  public void show() {
    StringBuilder sb = new StringBuilder();
    sb.append("txId != null ? ").append((this.txId != null));
    String msg = sb.toString();

    // Does nothing, and tells no listener, when no ad is ready.
    if (this.txId != null && isReadyToShow()) {
      TWMAdActivity.launchAdActivity(this.txId);
    }
  }

  @Override
  public void stopLoading() {
    // Clears only the local flag; a true "adsing" in the store still blocks new loads.
    this.loading = false;
  }
}
