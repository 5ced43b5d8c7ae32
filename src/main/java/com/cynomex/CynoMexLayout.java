package com.cynomex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.cynomex.adapters.CynoMexAdapter;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AdRequestTask2;

/**
 * Shows HTML ads one after another. A rotation asks the server for an ad (AdRequestTask2 on the
 * scheduler), loads it into a new web view and swaps that in once it has loaded; the ad's page
 * asks for the next rotation through the HtmlViewer bridge.
 */
public class CynoMexLayout extends FrameLayout {
	public enum ErrorCode {
		INVAILD_KEY,
		NO_FILL,
		SERVICE_ERROR,
		NETWORK_ERROR
	}

	public final WeakReference<Activity> activityRef;
	public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	public AdLoader adLoader;
	/** The loader whose ad is being loaded. */
	public AdLoader adConfig;
	private final String key;
	private final CynoMexTargeting targeting = new CynoMexTargeting("{}");
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CynoMexAdapter shown;
	CynoMexAdapter next;
	private boolean requesting = false;
	private boolean destroyed = false;

	public CynoMexLayout(Activity activity, String key) {
		super(activity);
		this.activityRef = new WeakReference<>(activity);
		this.key = key;
		rotateThreadedNow();
	}

	public void rotateThreadedNow() {
		rotateThreadedDelayed(0);
	}

	/** Asks for the next ad after delay seconds, unless a rotation is under way. */
	public synchronized void rotateThreadedDelayed(int delay) {
		if (requesting || destroyed)
			return;
		requesting = true;
		scheduler.schedule(new AdRequestTask2(this, key, 0, targeting), delay, TimeUnit.SECONDS);
	}

	public static boolean isRequestAllowed(CynoMexLayout layout) {
		Activity activity = layout.activityRef.get();
		synchronized (layout) {
			return !layout.destroyed && activity != null && !activity.isFinishing();
		}
	}

	public static void setRequesting(CynoMexLayout layout, boolean requesting) {
		synchronized (layout) {
			layout.requesting = requesting;
		}
	}

	/** Loads the ad the loader got into a new web view. */
	public static void refresh(final CynoMexLayout layout) {
		layout.handler.post(new Runnable() {
			@Override
			public void run() {
				if (layout.destroyed)
					return;
				layout.adConfig = layout.adLoader;
				layout.next = new CynoMexAdapter(layout);
				layout.next.loadAd();
			}
		});
	}

	/** Swaps in the loaded ad's view; on the main thread. */
	public void pushSubView(View view) {
		removeAllViews();
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (shown != null && shown != next)
			shown.destroyWebView();
		shown = next;
		setRequesting(this, false);
	}

	public void destroy() {
		synchronized (this) {
			destroyed = true;
		}
		scheduler.shutdownNow();
		if (shown != null)
			shown.destroyWebView();
	}
}
