/*
 * Drives the visibility of the ad activity's views as an ad web page loads. onPageStarted hands
 * the current time to TWMAdActivity.a. onPageFinished makes m visible, makes j visible only when l
 * returns true, and hides n. onReceivedError makes m invisible, hides n and reports NETWORK_ERROR
 * for the URL given at construction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.ixvinix.pt.adp.view.TWMAdActivity;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.webview.client.WebViewClientBase;

public final class AdWebViewClient
        extends WebViewClientBase {
    private TWMAdActivity activity;
    private final String url;

    public AdWebViewClient(TWMAdActivity paramTWMAdActivity, String paramString) {
        super(paramString);
        this.activity = paramTWMAdActivity;
        this.url = paramString;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        new StringBuilder().append("page finished loading in ").append(System.currentTimeMillis() - TWMAdActivity.k(activity)).toString();
        if (TWMAdActivity.l(activity))
            TWMAdActivity.j(activity).setVisibility(View.VISIBLE);
        TWMAdActivity.m(activity).setVisibility(View.VISIBLE);
        TWMAdActivity.n(activity).setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView paramWebView, String url, Bitmap favicon) {
        super.onPageStarted(paramWebView, url, favicon);
        TWMAdActivity.a(activity, System.currentTimeMillis());
    }

    @Override
    public final void onReceivedError(WebView paramWebView, int errorCode, String description, String url) {
        new StringBuilder().append("onReceivedError(").append(errorCode).append("/").append(description).append(") invoked!!").toString();
        // INVISIBLE keeps m's layout space, unlike the GONE used for n.
        TWMAdActivity.m(activity).setVisibility(View.INVISIBLE);
        TWMAdActivity.n(activity).setVisibility(View.GONE);
        // The URL passed to the constructor is reported, not the failing URL argument, so the
        // failure is tied to the ad's own address.
        AdUtility.popFailReceiveAd(this.url, TWMAdRequest.ErrorCode.NETWORK_ERROR);
    }
}
