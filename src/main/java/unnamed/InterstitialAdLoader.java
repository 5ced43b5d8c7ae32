/*
 * Public entry point for an interstitial ad, and the state its background tasks share. load starts
 * the auth request. ResponseHandler parses the reply and starts an image or video task. That task
 * sets imagePath, cached and ready here and reports through sendInfo or sendError. Those post
 * messages 1 and 2 to the handler, which calls the listener. show packs uuid, adJson and imagePath
 * into the intent, so a successful load must fill them first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.valriria.ValririaInterstitialActivity;

public final class InterstitialAdLoader {
	public Context context;

	public String appId, appKey, imagePath, adJson, uuid;
	public AdStateListener listener;

	boolean cached, portrait;
	boolean loading = false;
	public boolean ready = false, finished = false;

	/**
	 * A Handler made with no arguments binds to the looper of the constructing thread, so the
	 * loader must be built on a thread that has one.
	 */
	ResponseHandler handler = new ResponseHandler(this);
	float screenWidth;
	boolean paused = false;

	public InterstitialAdLoader(Context context) {
		Log.i("AdSdk_interstitial", "Version : 1.1.8");
		this.context = context;
		// The context must be an Activity, since it is cast to one to read the display width. An
		// orientation that is neither portrait nor landscape leaves portrait false.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager()
				.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		if (context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
			portrait = true;
		} else if (context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
			portrait = false;
		}
	}

	/**
	 * Rejects any argument that is null, empty or ends with a slash. With no arguments it returns
	 * true.
	 */
	static boolean isValidUrls(String... args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i] == null || args[i].isEmpty() || args[i].endsWith("/"))
				return false;
		}
		return true;
	}

	/**
	 * Asks the server for an interstitial; the listener hears onReady or onError.
	 */
	public final void load() {
		new Thread(new AuthRequestTask(this)).start();
	}

	/**
	 * Opens the loaded ad full screen.
	 */
	public final void show() {
		Intent intent = new Intent(context, ValririaInterstitialActivity.class);
		intent.putExtra("data", new String[] { uuid, adJson, imagePath });
		context.startActivity(intent);
	}

	public final void dismiss() {
		// Completion is reported to secondaryLogger only when one is set.
		finished = true;
		if (AdUtils2.secondaryLogger != null)
			AdUtils2.secondaryLogger.onComplete(0);
	}

	public void sendError(String errorMsg) {
		Message message = new Message();
		message.what = 2;
		Bundle bundle = new Bundle();
		bundle.putString("msg", errorMsg);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	void loadVideo(String videoUrl, String localUrl) {
		this.cached = false;
		SharedPreferences storage = context.getSharedPreferences(
				context.getPackageName(), 0);
		new Thread(new VideoDownloadTask2(this, videoUrl, storage, localUrl)).start();
	}

	void sendInfo(String infoMsg) {
		Message message = new Message();
		message.what = 1;
		Bundle bundle = new Bundle();
		bundle.putString("msg", infoMsg);
		message.setData(bundle);
		handler.sendMessage(message);
	}
}
