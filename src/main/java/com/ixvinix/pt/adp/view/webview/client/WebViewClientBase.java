package com.ixvinix.pt.adp.view.webview.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvinix.pt.adp.view.TWMAd;
import com.ixvinix.pt.adp.view.TWMAdViewListener;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;

/**
 * Client of an ad's web view. A link the page opens is a click on the ad stored under txId: it is
 * reported and opened outside the app.
 */
public class WebViewClientBase extends WebViewClient {
    private final String txId;

    public WebViewClientBase(String txId) {
        this.txId = txId;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdManager.BaseAdUnit unit = AdManager.getInstance().get(txId);
        if (unit == null) {
            return false;
        }
        Context context = view.getContext();
        AdUtility.reportClick(context, (String) unit.get("clickUrl"), txId, "JSWebView", null, null);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        TWMAdViewListener listener = (TWMAdViewListener) unit.get("adListener");
        if (listener != null) {
            listener.onLeaveApplication((TWMAd) unit.get("ad"));
        }
        return true;
    }
}
