/*
 * Runs a full-screen video ad. loadAd builds an AdHolder with progress and page clients, then
 * starts a VideoAdRequestThread with an InterstitialVideoReq. That request's listener either loads
 * the ad URL into the view (onStart) or reports NO_FILL on the main thread (onNofill). The loading
 * and ready flags, the dialog and the listener reach the helper classes through the static
 * getters. show wraps the view in a frame with a top-right close button and queues
 * AutoPlayRunnable on the view.
 */
package com.cynomex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cynomex.net.AdRequestTask;
import com.cynomex.util.CynoMexUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdHolder;
import unnamed.AdWebViewClient3;
import unnamed.AutoPlayRunnable;
import unnamed.DismissClickListener;
import unnamed.ProgressChromeClient;
import unnamed.VideoAdRequestThread;

/**
 * A full-screen video ad. loadAd asks whether one would fill, then loads its page; the page's
 * full progress makes it ready, and show puts it in a dialog with a close button and starts the video.
 */
public class InterstitialVideoAd {
	private final Activity activity;
	private final String key;
	private final CynoMexTargeting targeting = new CynoMexTargeting("{}");
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final AtomicBoolean loading = new AtomicBoolean(false);
	private final AtomicBoolean ready = new AtomicBoolean(false);
	private InterstitialAdListener listener;
	private Dialog dialog;
	public AdHolder webView;

	public InterstitialVideoAd(Activity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// Only one load runs at a time. onNofill clears the flag, so after a no-fill loadAd can
		// run again.
		if (loading.getAndSet(true))
			return;
		ready.set(false);
		// Each load builds a new view; the one from an earlier load is not reused.
		webView = new AdHolder(activity, this, null);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setWebViewClient(new AdWebViewClient3(this, new AtomicBoolean(false)));
		new VideoAdRequestThread(new InterstitialVideoReq(activity, key, targeting, new InterstitialVideoReq.Listener() {
			@Override
			public void onStart() {
				// This request is never run; it only collects parameters into a query string. The
				// one-argument constructor leaves its URL null.
				AdRequestTask query = new AdRequestTask(activity);
				CynoMexUtil.setRequestParameters(activity, query, key, CynoMexUtil.getScreen(activity, 1), "VideoAdActivity", targeting);
				query.addParam("fs", "1");
				query.addParam("vdo", "1");
				// The web view fetches the page itself. The URL looks like BASE_URL +
				// "?key=K&screen=360x640&activity=VideoAdActivity&device_id=…&pkg=…&osv=…&model=…&fs=1&vdo=1",
				// with any t_ targeting values placed before fs.
				webView.loadAd(CynoMexUtil.BASE_URL + "?" + query.toQueryString());
			}

			@Override
			public void onNofill() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The flag is cleared before the listener runs, so the listener may call
						// loadAd again from inside its callback.
						loading.set(false);
						if (listener != null)
							listener.onFailedToReceiveAd(InterstitialVideoAd.this, CynoMexLayout.ErrorCode.NO_FILL);
					}
				});
			}
		})).start();
	}

	public boolean isReady() {
		return ready.get();
	}

	/** Shows a ready ad once. */
	public void show() {
		// getAndSet makes a ready ad show at most once per load.
		if (!ready.getAndSet(false))
			return;
		FrameLayout root = new FrameLayout(activity);
		root.addView(webView);
		Button close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(new DismissClickListener(this));
		root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(root);
		dialog.show();
		// Posting to the view runs AutoPlayRunnable on the main thread after show has returned and
		// the dialog is up.
		webView.post(new AutoPlayRunnable(this));
	}

	public static Context getContext(InterstitialVideoAd ad) {
		return ad.activity;
	}

	public static Handler getHandler(InterstitialVideoAd ad) {
		return ad.handler;
	}

	public static InterstitialAdListener getListener(InterstitialVideoAd ad) {
		return ad.listener;
	}

	public static AtomicBoolean getLoadingFlag(InterstitialVideoAd ad) {
		return ad.loading;
	}

	public static AtomicBoolean getReadyFlag(InterstitialVideoAd ad) {
		return ad.ready;
	}

	public static Dialog getDialog(InterstitialVideoAd ad) {
		return ad.dialog;
	}

	/** A tap in the ad: the page opens in the browser. */
	public static void openUrl(InterstitialVideoAd ad, String url) {
		ad.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
