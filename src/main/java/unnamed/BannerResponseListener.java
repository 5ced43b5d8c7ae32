/*
 * Handles a banner ad server response after the base listener has processed it and reports it
 * ready. It may schedule the next AdRequestRunnable after the server's delay. It then builds an
 * AdManager.Banner record from the response fields, stores it under k(adView), and posts an
 * AdLoadRunnable on the view to load the ad. The device id is copied from the record already
 * stored under that key, before the new record overwrites it.
 */
package unnamed;

import android.content.Context;

import com.ixvinix.pt.adp.view.TWMAdView;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.internal.AdViewServiceCallback;
import com.ixvinix.pt.adp.view.internal.BaseVolleyListener;

import java.util.Objects;

import org.json.JSONObject;

/**
 * {@inheritDoc}
 * <p>
 * 處理橫幅廣告服務回傳的 {@link JSONObject}。
 */
public final class BannerResponseListener extends BaseVolleyListener {
    
    private TWMAdView adView;
    
    public BannerResponseListener(final TWMAdView adView, final Context context, final AdViewServiceCallback callback) {
        super(context, callback);
        this.adView = adView;
    }

    @Override
    public final void onResponse(final JSONObject responseObject) {
        // The base handling runs before isReady() and the getters below are read.
        super.onResponse(responseObject);
        if (isReady()) {
            final int adType = this.getAdType();
            final String message = "adType : " + adType;
            TWMAdView.a(adView, true);
            int times = this.getTimes();
            // Rescheduling continues only while e(adView) is below the server's times value. For
            // example, with times 3, an e of 2 continues and an e of 3 stops. f(adView) is called
            // only in this branch.
            if (times != TWMAdView.e(adView) && TWMAdView.e(adView) < times) {
                TWMAdView.f(adView);
                // 排程下一次廣告要求
                int scheduleTime = this.getScheduleTime();
                // A scheduleTime of 0 turns rescheduling off. adType 32 is not rescheduled here,
                // and VideoPlayerListener.onCompletion posts a fresh AdRequestRunnable itself.
                if (scheduleTime != 0 && adType != 32) {
                    TWMAdView.a(adView, new AdRequestRunnable(adView, (byte) 0));
                    // postDelayed runs the runnable on the view's UI thread after scheduleTime
                    // milliseconds.
                    adView.postDelayed(TWMAdView.a(adView), scheduleTime);
                }
            }

            // Objects.requireNonNull throws NullPointerException here if AdManager.getInstance()
            // returns null.
            AdManager.Banner adUnitObject = new AdManager.Banner(Objects.requireNonNull(AdManager.getInstance()), TWMAdView.g(adView));
            adUnitObject.put("_context", this.contextRef.get());
            adUnitObject.put("adListener", TWMAdView.h(adView));
            adUnitObject.put("adRequest", TWMAdView.i(adView));
            adUnitObject.put("targetUrl", this.getTargetUrl());
            adUnitObject.put("mediaUrl", this.getMediaUrl());
            adUnitObject.put("adType", adType);
            adUnitObject.put("planId", this.getPlanId());
            adUnitObject.put("cvt", this.getClickValidTime());
            adUnitObject.put("ad", adView);
            adUnitObject.put("clickUrl", this.getReportClickUrl());
            adUnitObject.put("adSize", TWMAdView.j(adView)); 
            adUnitObject.put("userAgent", NetworkChecker.getUserAgent(this.contextRef.get()));
            // Only adType 8 gets a subMediaUrl entry.
            if (adType == 8) {
                adUnitObject.put("subMediaUrl", this.getSubMediaUrl());
            }
            if (adType == 32) {
                boolean isVideoMuteFromServer = AdUtility.isVideoShouldSetAsMute(this.contextRef.get());
                // The AdUtility check can force mute on but never off. The result is the OR of the
                // two flags: true if either the response or isVideoShouldSetAsMute says mute.
                if(!isVideoMute() && isVideoMuteFromServer){
                	adUnitObject.put("isMute", true);
                }else{                	
                	adUnitObject.put("isMute", this.isVideoMute());
                }
            }
            TWMAdView.a(adView, this.getTxId());
            // A record must already be stored under k(adView), because its _deviceId is read
            // before the put below replaces it with this record.
            adUnitObject.put("_deviceId", (String) ((AdManager.Banner) AdManager.getInstance().get(TWMAdView.k(adView))).get("_deviceId"));
            AdManager.getInstance().put(TWMAdView.k(adView), adUnitObject);
            // Only non-32 types pass "normal banner" here. For a video,
            // VideoPlayerListener.onPrepared passes "video" to b(adView, ...) instead.
            if (adType != 32) {
                TWMAdView.b(adView, "normal banner");
            }

            TWMAdView.a(adView, new AdLoadRunnable(adView, adType, this.getMediaUrl(), this.getTargetUrl(), this.getTxId()));
            // post runs the load on the view's UI thread without delay, after the new record has
            // been stored in AdManager.
            adView.post(TWMAdView.b(adView));
        }
    }
}
