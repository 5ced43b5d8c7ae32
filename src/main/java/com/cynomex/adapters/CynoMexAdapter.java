/*
 * Loads an ad into a WebView and shows it inside a CynoMexLayout. The constructor builds the
 * WebView with a JavaScript bridge and with chrome and page clients that share one success flag.
 * loadAd schedules a request task with a callback on the layout's scheduler. showAd pushes the
 * WebView into the layout, or asks for an immediate rotation when no WebView exists. The layout is
 * held weakly, so each public entry point first checks that it is still alive.
 */
package com.cynomex.adapters;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cynomex.CynoMexLayout;
import com.cynomex.net.AdRequestTask;
import com.cynomex.obj.AdWebView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdChromeClient;
import unnamed.AdRequestCallback;
import unnamed.AdWebViewClient2;

public class CynoMexAdapter {
    /**
     * Weak so the adapter does not keep the layout alive; read through get() and null-checked
     * before use.
     */
    public final WeakReference layoutRef;
    private WebView webView;

    public CynoMexAdapter(CynoMexLayout cynoMexLayout) {
        layoutRef = new WeakReference(cynoMexLayout);
        createWebView(cynoMexLayout);
    }    

	/**
	 * Returns null when construction found no activity.
	 */
	public static WebView getWebView(CynoMexAdapter cynoMexAdapter){
        return cynoMexAdapter.webView;
    }
    
    private void createWebView(final CynoMexLayout cynoMexLayout) {
        Activity activity = (Activity) cynoMexLayout.activityRef.get();
        // Without an activity no WebView is created and the field stays null; showAd then falls
        // back to rotating.
        if (activity == null) {
            return;
        }

        WebView webView = new AdWebView(activity);
        
        // Page scripts can call showHTML under the name HtmlViewer.
        webView.addJavascriptInterface(new MyJavaScriptInterface(cynoMexLayout),
                "HtmlViewer");
        
        // One flag is shared by both clients so they see the same outcome for a load.
        final AtomicBoolean succeeded = new AtomicBoolean(false);

        WebChromeClient webChromeClient = new AdChromeClient(this, succeeded, cynoMexLayout, webView);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new AdWebViewClient2(this, cynoMexLayout, succeeded));

        // Assigned only after both clients are set, so the field never holds a half-configured
        // view.
        this.webView = webView;
    }
    
    public void loadAd() {
        final CynoMexLayout cynoMexLayout = (CynoMexLayout) this.layoutRef.get();
        if (cynoMexLayout == null) return;

        String adUrl = cynoMexLayout.adConfig.getAdUrl();
        
        Activity activity = (Activity) cynoMexLayout.activityRef.get();
        
        AdRequestTask adTask = new AdRequestTask(activity, adUrl);
        adTask.setCallback(new AdRequestCallback(this, adUrl));
        // Zero delay: the task runs as soon as the layout's scheduler picks it up.
        cynoMexLayout.scheduler.schedule(adTask, 0L, TimeUnit.SECONDS);
    }

    public void showAd() {
        CynoMexLayout cynoMexLayout = (CynoMexLayout) this.layoutRef.get();
        if (cynoMexLayout == null) {
            return;
        }
        Activity activity = (Activity) cynoMexLayout.activityRef.get();
        if (activity == null) return;
        
        WebView webView = this.webView;
        if (webView != null) {
            cynoMexLayout.pushSubView(webView);
        } else {
            // Nothing to show, so the layout is asked to rotate right away instead.
            cynoMexLayout.rotateThreadedNow();
        }
    }

    /**
     * Stops any load, blanks the page and frees the view; needs a WebView, so it only works after
     * a construction that found an activity.
     */
    public void destroyWebView(){
    	webView.stopLoading();
    	webView.loadUrl("about:blank");
    	webView.removeAllViews();
    	webView.destroy();
    }
    
    private class MyJavaScriptInterface {
        private CynoMexLayout layout;

        MyJavaScriptInterface(CynoMexLayout cynoMexLayout) {
            this.layout = cynoMexLayout;
        }

        /**
         * Called from page JavaScript with the rotation delay as text.
         */
        @android.webkit.JavascriptInterface
        public void showHTML(String html) {
            int delay = 0;
            try {
                // Anything that does not parse as an integer, null included, leaves the delay at
                // 0; "30" gives 30, "abc" gives 0.
                delay = Integer.valueOf(html);
            } catch (Exception e) {
            }

            this.layout.rotateThreadedDelayed(delay);
        }
    }
}
