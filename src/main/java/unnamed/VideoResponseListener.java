/*
 * Handles a video ad server response. When the base listener reports it ready, it marks the ad as
 * loading and fills an AdManager.Video record with the listener, context, playback and reporting
 * fields. It copies _deviceId from the record already stored under the ad's tx id, so an earlier
 * record must exist.
 */
package unnamed;

import android.content.Context;

import com.ixvinix.pt.adp.view.TWMVideoAd;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdViewServiceCallback;
import com.ixvinix.pt.adp.view.internal.BaseVolleyListener;

import java.util.Objects;

import org.json.JSONObject;

/**
 * {@inheritDoc} 處理影音廣告服務回傳的 {@link JSONObject}
 */
public final class VideoResponseListener extends BaseVolleyListener {
    /**
     * 影音廣告元件
     */
    private TWMVideoAd videoAd;

    /**
     * 預設建構子
     * 
     * @param videoAd      影音廣告元件
     * @param context      執行環境
     * @param callback     執行緒回調
     */
    public VideoResponseListener(final TWMVideoAd videoAd, final Context context, final AdViewServiceCallback callback) {
        super(context, callback);
        this.videoAd = videoAd;
    }

    /**
     * On a ready response, replaces the Video ad unit stored under getTxIdOf(videoAd), then calls
     * notifyAdReceived(videoAd).
     */
    @Override
    public final void onResponse(final JSONObject response) {
        super.onResponse(response);
        
        if (isReady()) {
            TWMVideoAd.setLoading(this.videoAd, true);         
            
            // Insert adUnitObject
            AdManager.Video adUnitObject = new AdManager.Video(Objects.requireNonNull(AdManager.getInstance()), TWMVideoAd.getAdUnitIdOf(this.videoAd));
            adUnitObject.put("videoListener", TWMVideoAd.getVideoAdListenerOf(this.videoAd));
            adUnitObject.put("_context", this.contextRef.get());
            adUnitObject.put("userAgent", NetworkChecker.getUserAgent(this.contextRef.get()));
            adUnitObject.put("fb", this.getFacebookUrl());
            adUnitObject.put("rduration", this.getReportDuration());
            adUnitObject.put("duration", this.getVideoDuration());
            // 最多上報次數：影片長度除以上報間隔再加二
            adUnitObject.put("_max_report_times", this.getVideoDuration() / this.getReportDuration() + 2);
            adUnitObject.put("targetUrl", this.getTargetUrl());
            adUnitObject.put("adRequest", TWMVideoAd.getAdRequestOf(this.videoAd));
            adUnitObject.put("mediaUrl", this.getMediaUrl());
            adUnitObject.put("planId", this.getPlanId());
            adUnitObject.put("cvt", this.getClickValidTime());
            adUnitObject.put("clickUrl", this.getReportClickUrl());
            adUnitObject.put("adType", this.getAdType());
            adUnitObject.put("ad", this.videoAd);
            // The tx id must be set before getTxIdOf is used below as the key, both for reading
            // _deviceId and for storing the new record.
            TWMVideoAd.setTxId(this.videoAd, this.getTxId());
            // A record must already exist under this tx id; otherwise the get() call on the
            // missing record throws NullPointerException.
            String deviceId = (String) ((AdManager.BaseAdUnit) AdManager.getInstance().get(TWMVideoAd.getTxIdOf(this.videoAd))).get("_deviceId");
            adUnitObject.put("_deviceId", deviceId);
            AdManager.getInstance().put(TWMVideoAd.getTxIdOf(this.videoAd), adUnitObject);
            
            // The new record is stored before notifyAdReceived runs.
            TWMVideoAd.notifyAdReceived(this.videoAd);
        }
    }
}
