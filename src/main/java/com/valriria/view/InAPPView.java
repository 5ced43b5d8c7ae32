/*
 * Shows a web page at full size with a close icon in its top-right corner. The constructor creates
 * the WebView and overlays the close icon sized by closeSize. It then turns on zoom, JavaScript,
 * DOM storage and geolocation, disables the HTTP cache, attaches download and page listeners, and
 * loads trackingUrl straight away. getWebView exposes the WebView to other code.
 */
package com.valriria.view;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.AdUtils2;
import unnamed.AdCallback2;
import unnamed.InAppWebViewClient;
import unnamed.InAppDownloadListener;
import unnamed.InAppClickListener;

public class InAPPView extends RelativeLayout {
    public Context context;
    private WebView webView;
    private int closeSize;
    public AdCallback2 listener;

    public InAPPView(Context context, int closeSize, String trackingUrl, AdCallback2 listener) {
        super(context);
        this.context = context;
        this.closeSize = closeSize;
        this.listener = listener;

        webView = new WebView(this.context);
        // The WebView is added first so that the close icon added afterwards is drawn over the
        // page.
        this.addView(webView);

        webView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        final ImageView cancelImageView = new ImageView(this.context);
        cancelImageView.setImageDrawable(AdUtils2.loadAssetDrawable(this.context, "valriria_delete_web.png"));
        this.addView(cancelImageView);
        ((RelativeLayout.LayoutParams) cancelImageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) cancelImageView.getLayoutParams()).topMargin = this.closeSize / 6;
        ((RelativeLayout.LayoutParams) cancelImageView.getLayoutParams()).rightMargin = this.closeSize / 6;
        cancelImageView.getLayoutParams().width = this.closeSize;
        cancelImageView.getLayoutParams().height = this.closeSize;

        webView.setDownloadListener(new InAppDownloadListener(this));
        WebSettings websetting = webView.getSettings();
        websetting.setSupportZoom(true);
        websetting.setBuiltInZoomControls(true);
        websetting.setJavaScriptEnabled(true);
        websetting.setDefaultTextEncodingName("utf-8");
        websetting.setGeolocationEnabled(true);
        websetting.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own viewport width
        // and zooms out to fit the screen.
        websetting.setUseWideViewPort(true);
        websetting.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE fetches every resource from the network and ignores cached copies.
        websetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new InAppWebViewClient(this, (byte) 0));
        // The page starts loading at construction, after the client and download listener are
        // attached, so both see the first navigation.
        webView.loadUrl(trackingUrl);
        cancelImageView.setOnClickListener(new InAppClickListener(this));

    }

    public final WebView getWebView() {
        return webView;
    }
}
