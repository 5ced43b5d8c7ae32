/*
 * Handles an interstitial ad server response. Once the base listener reports it ready, it stores
 * the response fields in an AdManager.Interstitial record and starts loading the creative in a
 * full-size JSWebView. InterstitialWebBehavior and InterstitialWebViewClient both receive this
 * listener, reach the ad through its package-visible interstitialAd field, and later update the
 * same record. For that reason the record is stored before loading starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.ixvinix.pt.adp.view.TWMInterstitialAd;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdViewServiceCallback;
import com.ixvinix.pt.adp.view.internal.BaseVolleyListener;
import com.ixvinix.pt.adp.view.webview.JSWebView;

import java.util.Objects;

import org.json.JSONObject;

/**
 * {@inheritDoc}
 * <p>
 * 處理插頁廣告服務回來的事件
 */
public final class InterstitialResponseListener extends BaseVolleyListener {
    /**
     * 插頁廣告元件
     */
    TWMInterstitialAd interstitialAd;

    /**
     * 預設建構子
     * 
     * @param interstitialAd  插頁廣告
     * @param context         插頁廣告執行的執行環境
     * @param callback        執行緒回調
     */
    public InterstitialResponseListener(final TWMInterstitialAd interstitialAd, final Context context, final AdViewServiceCallback callback) {
        super(context, callback);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onResponse(final JSONObject responseObject) {
        super.onResponse(responseObject);
        if (isReady()) {
            TWMInterstitialAd.a(interstitialAd, true);         
            
            // Insert adUnitObject
            AdManager.Interstitial adUnitObject = new AdManager.Interstitial(Objects.requireNonNull(AdManager.getInstance()), TWMInterstitialAd.a(interstitialAd));
            adUnitObject.put("_context", this.contextRef.get());
            adUnitObject.put("userAgent", NetworkChecker.getUserAgent(this.contextRef.get()));
            adUnitObject.put("adListener", TWMInterstitialAd.b(interstitialAd));
            adUnitObject.put("adRequest", TWMInterstitialAd.c(interstitialAd));
            adUnitObject.put("mediaUrl", this.getMediaUrl());
            adUnitObject.put("planId", this.getPlanId());
            adUnitObject.put("cvt", this.getClickValidTime());
            adUnitObject.put("adType", this.getAdType());
            // This a(...) call runs before the clickUrl entry is filled from d(interstitialAd)
            // rather than from getReportClickUrl() directly, so it must stay above that put.
            TWMInterstitialAd.a(interstitialAd, this.getReportClickUrl());
            adUnitObject.put("targetUrl", this.getTargetUrl());
            adUnitObject.put("clickUrl", TWMInterstitialAd.d(interstitialAd));
            adUnitObject.put("ad", interstitialAd);
            TWMInterstitialAd.b(interstitialAd, this.getTxId());
            // A record must already exist under e(interstitialAd) to supply _deviceId. The put
            // below then replaces that record with this one.
            String deviceId = (String) ((AdManager.BaseAdUnit) AdManager.getInstance().get(TWMInterstitialAd.e(interstitialAd))).get("_deviceId");
            adUnitObject.put("_deviceId", deviceId);
            AdManager.getInstance().put(TWMInterstitialAd.e(interstitialAd), adUnitObject);

            // Construct JSWebView
            JSWebView webView = new JSWebView(((Activity) TWMInterstitialAd.f(interstitialAd).get()));
            // -1 is MATCH_PARENT for both width and height, so the web view fills its parent
            // RelativeLayout.
            webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            webView.setIRBehavior(new InterstitialWebBehavior(this, adUnitObject));
            webView.setWebViewClient(new InterstitialWebViewClient(this, TWMInterstitialAd.e(interstitialAd), adUnitObject, webView));
            // The client and behavior are set before loadContent, so the page-start timeout and
            // the finish handling cover this load.
            webView.loadContent(this.getMediaUrl(), this.getTargetUrl(), TWMInterstitialAd.e(interstitialAd));
        }
    }
}
