package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import com.ixvinix.pt.adp.view.TWMInterstitialAd;

import java.util.TimerTask;

/**
 * Timeout task for loading the interstitial content in the WebView;
 * runs the failure handling on the UI thread
 *
 */
final class WebViewTimeoutTask extends TimerTask {
    /**
     * 4000 ms, so a page not finished within 4 seconds counts as failed.
     */
    final static long TIMEOUT_PERIOD = 4000L;
    
    /**
     * 宿主物件
     */
    InterstitialWebViewClient client;
    
    /**
     * WebView
     */
    WebView webView;
    
    /**
     * 預設建構子
     * 
     * @param client   宿主物件
     * @param webView  載入中的 WebView
     */
    public WebViewTimeoutTask(final InterstitialWebViewClient client, final WebView webView) {
        super();
        this.client  = client;
        this.webView = webView;
    }

    /**
     * This runs on the Timer thread, and the WebView must be used on the UI thread, so the work
     * goes through runOnUiThread on the ad's Activity.
     */
    @Override
    public final void run() {
        ((Activity) TWMInterstitialAd.f(client.owner.interstitialAd).get()).runOnUiThread(new WebViewTimeoutRunnable(this));
    }
}
