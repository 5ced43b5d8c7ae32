/*
 * Shows an image URL in a WebView that fills a RelativeLayout, with an empty View stacked over it
 * to take clicks. The WebView starts invisible, and GifPageFinishedClient receives this view and
 * the callback. load stores the request data in the public adData field before the page starts
 * loading.
 */
package com.valriria.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import unnamed.AdCallback2;
import unnamed.GifPageFinishedClient;
import unnamed.GifTabClickListener;
import unnamed.MoveTouchListener;
import unnamed.RequestConfig;

/**
 * Plays a GIF ad in a WebView, shown once the page has loaded; a layer on top takes the taps.
 */
public class GIFView extends android.widget.RelativeLayout {
    public RequestConfig adData;
    public WebView contentView;

    public GIFView(Context context, AdCallback2 callback) {
        super(context);
        contentView = new WebView(context);
        // Starts INVISIBLE; nothing in this class makes it visible.
        contentView.setVisibility(View.INVISIBLE);
        contentView.setWebViewClient(new GifPageFinishedClient(this, callback));
        contentView.setOnTouchListener(new MoveTouchListener(this));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View tab = new View(context);
        tab.setOnClickListener(new GifTabClickListener(this, callback));
        // Added after the WebView, so it sits on top across the whole area, and its click listener
        // gets the taps first.
        addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void load(String url, RequestConfig adData) {
        // Stored before the page load starts, so it is set by the time the page finishes.
        this.adData = adData;
        // A null base URL and an img sized 100% by 100% stretch the image to fill the view,
        // whatever its aspect ratio.
        contentView.loadDataWithBaseURL(null, "<html><body style=\"margin:0\"><img src=\"" + url
                + "\" width=\"100%\" height=\"100%\"></body></html>", "text/html", "utf-8", null);
    }
}
