package com.ixvinix.pt.adp.view.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Web view that shows an ad's media as a link to its target. The page reaches the host through
 * the script object "twm": close(url) and disableClose().
 */
public class JSWebView extends WebView {
    private IRBehavior behavior;

    public JSWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "twm");
    }

    public void setIRBehavior(IRBehavior behavior) {
        this.behavior = behavior;
    }

    /** key (the ad's tx id) is the one the view's client reports clicks under. */
    public void loadContent(String mediaUrl, String targetUrl, String key) {
        String html = "<html><body style=\"margin:0\"><a href=\"" + targetUrl + "\"><img src=\"" + mediaUrl
                + "\" style=\"width:100%\"></a></body></html>";
        loadDataWithBaseURL(mediaUrl, html, "text/html", "UTF-8", null);
    }

    public void pauseVideo() {
        onPause();
    }

    @JavascriptInterface
    public void close(String url) {
        if (behavior != null) {
            behavior.closeWebView(url);
        }
    }

    @JavascriptInterface
    public void disableClose() {
        if (behavior != null) {
            behavior.disableCloseButton();
        }
    }
}
