/*
 * A started service that fetches push ads on a single worker thread, with runs timed by a
 * main-thread handler. Each run of fetch queues a UrlFetchTask on the worker. schedule and
 * scheduleRetry set the next run: one hour plus a delay, or the current retry delay. A start with
 * the key extra queues registration on the same worker before the fetch is posted, so registration
 * runs first. A start with the big-view action only handles the notification button and logs the
 * click.
 */
package com.cynomex.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.cynomex.net.AdRequestTask;
import com.cynomex.obj.CynoMexAd;
import com.cynomex.util.AdLogger;
import com.cynomex.util.CynoMexUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CellPushRequest;
import unnamed.PushCallback;
import unnamed.PushLink;
import unnamed.UrlFetchTask;

/**
 * Fetches the app's push links and shows each link's ad as a big-picture notification: hourly
 * after a full success, else after a back-off that starts at 15 s. Started with extra "key", it
 * first registers that key; it also takes the notification buttons' intents.
 */
public class PushService extends Service {
	public static final String EXTRA_KEY = "key";
	/**
	 * One hour in milliseconds.
	 */
	static final long FETCH_INTERVAL = 3600000L;

	/** Told when a fetch of every link succeeded. */
	public interface Callback {
		void onComplete();
	}

	/**
	 * Static, so all instances share one callback, and it stays set after the service is
	 * destroyed.
	 */
	private static Callback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/**
	 * Runs on the main thread and only queues a UrlFetchTask on the worker.
	 */
	private final Runnable fetch = new Runnable() {
		@Override
		public void run() {
			worker.execute(new UrlFetchTask(PushService.this));
		}
	};
	/**
	 * volatile, so a delay written on one thread is read fresh on another.
	 */
	private volatile long retryDelay = 15000L;
	private long lastFetchTime = -1L;

	public static void setCallback(Callback callback) {
		PushService.callback = callback;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "com.cynomex.push.action.BIGVIEW_INTENT".equals(intent.getAction())) {
			PushNotifier.handleClick(this, intent);
			CynoMexAd ad = intent.getParcelableExtra("adInfo");
			try {
				// Logs the ad's id, event type 3, the button's action and the time as one JSON
				// event.
				PushEventLog.saveEvent(this, new JSONObject().put("ad_id", ad.title).put("type", 3)
						.put("action", intent.getStringExtra("action")).put("time", System.currentTimeMillis()).toString());
			} catch (JSONException e) {
				AdLogger.log("click not logged: " + e);
			}
			return START_NOT_STICKY;
		}
		// After a sticky restart the intent is null, so there is no key and only the fetch runs.
		final String key = intent == null ? null : intent.getStringExtra(EXTRA_KEY);
		if (key != null)
			worker.execute(new Runnable() {
				@Override
				public void run() {
					CellPushRequest register = new CellPushRequest(PushService.this, CynoMexUtil.BASE_URL, key, 0, null,
							CynoMexUtil.getPushTargeting(PushService.this));
					register.setCallback(new PushCallback(PushService.this, key));
					register.run();
				}
			});
		// Removing first leaves at most one pending fetch, however often the service is started.
		handler.removeCallbacks(fetch);
		handler.post(fetch);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(fetch);
		worker.shutdownNow();
		super.onDestroy();
	}

	/** The next regular fetch, delay ms after the fetch interval. */
	public void schedule(long delay) {
		handler.removeCallbacks(fetch);
		// A delay of 0 runs the next fetch in one hour; a delay of 60000 runs it in 61 minutes.
		handler.postDelayed(fetch, FETCH_INTERVAL + delay);
	}

	public static void scheduleRetry(PushService service) {
		service.handler.removeCallbacks(service.fetch);
		service.handler.postDelayed(service.fetch, service.retryDelay);
	}

	/**
	 * Asks the server for the link's current ad URL ({"err":0,"u":url,"lk":int}), then shows the ad
	 * found there. False when either request fails or the server reports an error.
	 */
	public static boolean fetchUrl(PushService service, PushLink link) {
		AdRequestTask request = new AdRequestTask(service, CynoMexUtil.BASE_URL);
		request.addParam("push", "1");
		request.addParam("pn", link.packageName);
		request.addParam("key", link.key);
		request.addParam("device_id", CynoMexUtil.getEncodedDeviceId(service));
		request.run();
		// A failed connection or a non-2xx status counts as a failed fetch.
		if (request.hasError())
			return false;
		try {
			JSONObject reply = new JSONObject(request.getResponseBody());
			if (reply.optInt("err", -1) != 0)
				return false;
			link.url = reply.optString("u", null);
			link.linkKey = reply.optInt("lk", -1);
			// The link's fields are updated in place; they are not saved here.
			link.lastTime = System.currentTimeMillis();
			link.targeting = CynoMexUtil.getPushTargeting(service).toString();
			// A reply without "u" still counts as success: the link is updated but no ad is shown.
			if (link.url == null)
				return true;
			AdRequestTask adRequest = new AdRequestTask(service, link.url);
			adRequest.run();
			if (adRequest.hasError())
				return false;
			// The second reply must be a JSON ad object; a parse failure here also returns false.
			PushNotifier.showBigPictureAd(service, new CynoMexAd(new JSONObject(adRequest.getResponseBody())));
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public static Callback getCallback(PushService service) {
		return callback;
	}

	public static Context getContext(PushService service) {
		return service;
	}

	public static long getRetryDelay(PushService service) {
		return service.retryDelay;
	}

	public static void setRetryDelay(PushService service, long delay) {
		service.retryDelay = delay;
	}

	public static void setLastFetchTime(PushService service, long time) {
		service.lastFetchTime = time;
	}
}
