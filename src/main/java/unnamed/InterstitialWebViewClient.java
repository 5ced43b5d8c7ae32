/*
 * Watches the interstitial creative load in a JSWebView and decides between success and failure.
 * onPageStarted arms a WebViewTimeoutTask on a Timer. If the page finishes first, the timer is
 * cancelled, the web view and the kil flag go into the record under e(ad), and g(ad) is called. If
 * the timeout fires first, WebViewTimeoutRunnable stops loading and sets reported, so a late
 * onPageFinished is ignored. Received page errors are reported as NETWORK_ERROR.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMInterstitialAd;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.webview.JSWebView;
import com.ixvinix.pt.adp.view.webview.client.WebViewClientBase;

import java.util.Timer;

/**
 * 處理廣告素材載入的結束與出錯動作
 *
 */
final class InterstitialWebViewClient extends WebViewClientBase {
    /**
     * 插頁廣告管理員
     */
    private final AdManager.Interstitial adUnitObject;

    /**
     * JavaScript 執行容器
     */
    private final JSWebView webView;
    
    /**
     * 宿主物件
     */
    InterstitialResponseListener owner;

    /**
     * 載入逾時的計時器
     */
    private final Timer timer;
    
    /**
     * 是否已回報（逾時後不再回報載入完成）
     */
    boolean reported;

    /**
     * 預設建構子
     * 
     * @param owner          宿主物件
     * @param adUnitId       廣告 id
     * @param adUnitObject   插頁廣告管理員
     * @param jsInterface    JavaScript 執行容器
     */
    InterstitialWebViewClient(final InterstitialResponseListener owner, final String adUnitId, final AdManager.Interstitial adUnitObject, final JSWebView jsInterface) {
        super(adUnitId);
        this.reported = false;
        // Each client has one Timer. After cancel() it accepts no new tasks, and schedule then
        // throws IllegalStateException, which onPageStarted catches.
        timer  = new Timer();
        this.owner = owner;
        this.adUnitObject = adUnitObject;
        this.webView = jsInterface;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        final String message = "onPageFinished(" + url + ") invoked!!";
        super.onPageFinished(view, url);
        
        final String reportedMessage = "hasBeenReported ? " + this.reported;
        if (!this.reported) {
            // Cancelling the pending timeout keeps it from reporting failure after a successful
            // load.
            timer.cancel();
            
            adUnitObject.put("kjsw", webView);
            adUnitObject.put("kil", Boolean.TRUE);
            
            AdManager.getInstance().put(TWMInterstitialAd.e(owner.interstitialAd), adUnitObject);
            
            TWMInterstitialAd.g(owner.interstitialAd);
            
        }
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start clears reported, so the finish of this load is reported even if an
        // earlier load timed out.
        this.reported = false;
        
        // 載入超過時限時視為取得廣告失敗
        try {
            // The task fires after WebViewTimeoutTask.TIMEOUT_PERIOD, which is 4000 ms.
            this.timer.schedule(new WebViewTimeoutTask(this, view), WebViewTimeoutTask.TIMEOUT_PERIOD);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        DeviceUtils.log("TWMInterstitialAd", "onReceivedError(" + errorCode + "/" + description + ")");
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Any received error is reported as NETWORK_ERROR, whatever errorCode the WebView passed.
        AdUtility.popFailReceiveAd(TWMInterstitialAd.e(owner.interstitialAd), TWMAdRequest.ErrorCode.NETWORK_ERROR);
    }
}
