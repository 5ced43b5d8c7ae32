/*
 * Loads one full-screen HTML ad into an AdHolder web view and shows it in a full-screen dialog.
 * loadAd builds the view and its clients, then fetches the page with fs=1 on a new thread. The
 * HTML is handed to the view on the main thread. The loading and ready flags are shared with the
 * helper clients through the one-letter static accessors. show clears ready, so one load gives at
 * most one display.
 */
package com.cynomex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cynomex.net.AdRequestTask;
import com.cynomex.util.CynoMexUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdHolder;
import unnamed.InterstitialChromeClient;
import unnamed.InterstitialWebViewClient2;

/**
 * A full-screen HTML ad: loadAd fetches its page, the page's full progress makes it ready, and
 * show puts it in a dialog. The one-letter statics are the helpers' way in.
 */
public class InterstitialAd {
	private final Activity activity;
	private final String key;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final AtomicBoolean loading = new AtomicBoolean(false);
	private final AtomicBoolean ready = new AtomicBoolean(false);
	private AdListener listener;
	AdHolder view;

	public InterstitialAd(Activity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// A call made while the flag is set does nothing. The flag is not cleared in this class; d
		// exposes it for that.
		if (loading.getAndSet(true))
			return;
		ready.set(false);
		InterstitialChromeClient client = new InterstitialChromeClient(this);
		view = new AdHolder(activity, null, client);
		view.setWebChromeClient(client);
		view.setWebViewClient(new InterstitialWebViewClient2(this, new AtomicBoolean(false)));
		// The thread uses this local holder rather than the field, so a later loadAd that replaces
		// view does not redirect this request's result.
		final AdHolder holder = view;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final AdRequestTask request = new AdRequestTask(activity, CynoMexUtil.BASE_URL);
				CynoMexUtil.setRequestParameters(activity, request, key, CynoMexUtil.getScreen(activity, 1),
						activity.getLocalClassName(), null);
				request.addParam("fs", "1");
				request.run();
				// Only 200 counts as success here. Any other code, including -1 for a failed
				// connection, goes to the holder as an error.
				if (request.getStatusCode() != 200) {
					holder.reportError(request.getStatusCode());
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Using the server URL as the base lets relative links and scripts in the
						// page resolve against the ad server.
						holder.loadDataWithBaseURL(CynoMexUtil.BASE_URL, request.getResponseBody(), "text/html", "utf-8", null);
					}
				});
			}
		}).start();
	}

	public boolean isReady() {
		return ready.get();
	}

	/** Shows a ready ad once. */
	public void show() {
		// getAndSet checks and clears ready in one step, so two calls cannot both display the same
		// ad.
		if (!ready.getAndSet(false))
			return;
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(view);
		dialog.show();
	}

	/** A tap in the ad: the page opens in the browser. */
	public static void a(InterstitialAd ad, String url) {
		ad.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static Activity b(InterstitialAd ad) {
		return ad.activity;
	}

	public static Handler c(InterstitialAd ad) {
		return ad.handler;
	}

	/** Loading. */
	public static AtomicBoolean d(InterstitialAd ad) {
		return ad.loading;
	}

	/** Ready. */
	public static AtomicBoolean e(InterstitialAd ad) {
		return ad.ready;
	}

	public static AdListener f(InterstitialAd ad) {
		return ad.listener;
	}
}
