/*
 * Sets up one JavaScript-enabled web view that fills the frame. It loads a page through the shared
 * HTTP client, tied to this view's context, and renders the returned HTML with the final URL as
 * its base. After each success or failure the callback is told, and while rotating is set
 * scheduleRefresh is called with 30 seconds. In this class scheduleRefresh and fetchAd only log.
 * Links the page follows are offered to the callback, which decides whether the web view opens
 * them.
 */
package com.gartetec.ads.types;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.gartetec.ads.internal.AdHttpClient;
import com.gartetec.ads.internal.AdLogger;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.client.utils.URLEncodedUtils;

/**
 * A banner: a web view that shows the ad page fetched over HTTP, reports each load to its
 * callback, asks it about each followed link, and refreshes while rotation is on.
 */
public class BannerAd extends FrameLayout {
	/**
	 * In milliseconds, so 30000 is 30 seconds between refreshes.
	 */
	static final long REFRESH_INTERVAL = 30000L;

	protected Context context;
	protected WebView webView;
	/** Set when a link was intercepted or the load was given up. */
	public boolean handled = false;
	private BannerCallback callback;
	/**
	 * Starts true, so the first answer schedules a refresh unless stopRefresh ran before it
	 * arrived.
	 */
	private boolean rotating = true;

	public BannerAd(Context context) {
		super(context);
		init(context);
	}

	public BannerAd(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BannerAd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * All three constructors call this, so every way of creating the view gets the same web view
	 * setup.
	 */
	private void init(Context context) {
		this.context = context;
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					URI uri = new URI(url);
					// With no callback every link loads in the web view. The query is parsed into
					// decoded pairs, so a=1&b=x%20y gives a=1 and b=x y.
					return callback != null && callback.shouldIntercept(uri, URLEncodedUtils.parse(uri, "UTF-8"));
				} catch (URISyntaxException e) {
					// A URL the URI parser rejects is left to the web view to load.
					return false;
				}
			}
		});
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBannerCallback(BannerCallback callback) {
		this.callback = callback;
	}

	protected void fetchAd() {
		AdLogger.logPoint();
	}

	/** POSTs the form to url and shows the page it leads to. */
	protected final void postRequest(String url, String form) {
		load(url, form);
	}

	protected final void loadAdUrl(String url) {
		load(url, null);
	}

	private void load(String url, String form) {
		// The view's context is passed so that cancelling that context's requests also drops this
		// answer.
		AdHttpClient.getInstance().send(context, url, form, new AdHttpClient.Callback() {
			@Override
			public void onResponse(String pageUrl, String page) {
				// The address after redirects becomes the base URL, so relative links and
				// resources in the page resolve against it.
				webView.loadDataWithBaseURL(pageUrl, page, "text/html", "UTF-8", null);
				if (callback != null)
					callback.onLoaded(pageUrl);
				// Read when the answer arrives, so a stopRefresh during the request stops the next
				// refresh from being scheduled.
				if (rotating)
					scheduleRefresh(REFRESH_INTERVAL);
			}

			@Override
			public void onFailure(Throwable error, String body) {
				if (callback != null)
					callback.onFailed();
				if (rotating)
					scheduleRefresh(REFRESH_INTERVAL);
			}
		});
	}

	protected void scheduleRefresh(long delay) {
		AdLogger.debug("Next banner refresh in " + delay + " ms");
	}

	protected void startRefresh() {
		rotating = true;
	}

	protected void stopRefresh() {
		rotating = false;
	}

	/**
	 * Only true stops rotation; false leaves it unchanged, so a success does not restart it.
	 */
	protected void notifyLoadFailed(boolean failed) {
		if (failed)
			stopRefresh();
	}

	/**
	 * Rotation stops first so that an answer still on its way schedules no refresh; the web view
	 * is detached before it is destroyed.
	 */
	public void destroy() {
		stopRefresh();
		removeView(webView);
		webView.destroy();
	}
}
