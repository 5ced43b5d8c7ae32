/*
 * Shows one ad full-screen from data in the starting intent, and only when the device's current
 * orientation matches the requested one. adMode picks the content: a web page, an overlaid video,
 * a cpm video or a cpm banner. The lifecycle callbacks pause, resume and release the shared
 * videoView and the in-app webView. User actions arrive through the static handleAction, resume
 * and close methods, which take the activity explicitly; handleAction reports through AdUtils2 and
 * then opens a browser, dialer or share target. Leaving goes through closeAd or
 * closeWithSeekReport, which notify AdUtils2.primaryLogger when it is set and then finish.
 */
package com.valriria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valriria.view.CPMBannerView;
import com.valriria.view.ExpandVideoView;
import com.valriria.view.InAPPView;

import unnamed.AdActivityCallbacks;
import unnamed.AdCallback2;
import unnamed.AdUtils2;
import unnamed.RequestConfig;

/**
 * Full-screen host for one ad, started with extras "videoInfo" (a RequestConfig) and "datas" (an
 * Object array). adMode 0 shows a web page, and adMode equal to videoMode (1) shows the video
 * view; 3 shows a cpm video and 4 a cpm banner.
 */
public class ValririaActivity extends Activity {

	/**
	 * Raw "datas" extra, read by onCreate by index: 0 app id, 1 app key, 2 sub id, 3 share url, 4
	 * pid, 6 the requested-landscape flag and 8 the ad mode. Each entry is cast to its expected
	 * type, so a wrong type throws ClassCastException.
	 */
	private Object[] intentDatas;

	public String adAppId;
	public String adAppKey;
	public String adSubId;
	public String adShareUrl;
	private String adPid;

	private WebView webView;

	public float screenWidth;
	public float screenHeight;
	public ExpandVideoView videoView;
	public InAPPView inAppView;
	int initialState = 0;
	private int videoMode = 1;
	/**
	 * Base size before onCreate scales it by the width (portrait request) or the height (landscape
	 * request) over 480; e.g. a 720-pixel-wide portrait screen gives 720 / 480 * 50 = 75.
	 */
	int buttonSize = 50;

	public RequestConfig adInfo;
	/**
	 * Holds the requested orientation from the intent, while portrait holds the current one;
	 * onCreate shows the ad only when the two agree.
	 */
	private boolean landscape = false;
	public boolean portrait;
	public int adMode = -1;

	private int baseWidth = 640;
	private int baseHeight = 360;

	private void pauseVideo() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	private boolean ended = false;

	@Override
	protected void onPause() {
		super.onPause();
		pauseVideo();
	}

	private void resumeVideo() {
		if (videoView != null) {
			videoView.resume();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeVideo();

	}

	/**
	 * Reports the action for adInfo, then, in video mode, the video's current index through
	 * onResize, and then finishes. In that mode videoView must be non-null; onCreate creates it
	 * before showing a video-mode ad.
	 */
	private void closeWithSeekReport() {

		if (AdUtils2.primaryLogger != null) {
			AdUtils2.primaryLogger.onAction(adInfo);
			if (adMode == videoMode) {
				String seekLog = "adview.getSeekTo(): " + videoView.getIndex();
				AdUtils2.primaryLogger.onResize(adMode, videoView.getIndex());
			}
		}
		this.finish();
	}

	/**
	 * Used where no video position is reported, namely a web-mode back press and an orientation
	 * mismatch at creation; it reports completion for adMode instead.
	 */
	private void closeAd() {
		if (AdUtils2.primaryLogger != null) {
			AdUtils2.primaryLogger.onAction(adInfo);
			AdUtils2.primaryLogger.onComplete(adMode);
		}
		this.finish();
	}

	/**
	 * Both may still be null when onCreate closed early or built a different kind of view, hence
	 * the checks.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (videoView != null) {
			videoView.release();
		}
		if (webView != null) {
			webView.destroy();
		}
	}

	/**
	 * Only the back key's down event is handled here, and it is not passed on. In web mode it
	 * walks the WebView history before closing. In other modes it first dismisses a visible in-app
	 * overlay and resumes playback, and closes with a seek report only when no overlay is showing.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (adMode == 0) {
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
				} else {
					closeAd();
				}
			} else {
				if (inAppView != null && inAppView.getVisibility() == View.VISIBLE) {
					if (videoView != null) {
						videoView.removeView(inAppView);
					}
					inAppView = null;
					resumeVideo();
				} else {
					closeWithSeekReport();
				}
			}
		} else {
			consumed = super.dispatchKeyEvent(event);
		}
		return consumed;
	}

	/**
	 * Created at construction with a reference to this activity, and handed to every view and to
	 * the click report.
	 */
	public AdCallback2 listener = new AdActivityCallbacks(this);

	public static void resume(ValririaActivity activity) {
		activity.resumeVideo();
	}

	public static void close(ValririaActivity activity) {
		activity.closeWithSeekReport();
	}

	/**
	 * actionindex picks both the entry in adInfo.actionUrls and the name in actionNames: 0 download, 1
	 * url, 2 phone, 3 fb, 4 line. It must be 0–4. The click report is sent only once per ad
	 * because clickReported is set true first.
	 */
	public static void handleAction(ValririaActivity activity, int actionindex) {
		// Pausing first keeps the video from playing behind the browser, dialer or in-app page
		// opened below.
		activity.pauseVideo();

		if (!activity.adInfo.clickReported) {
			activity.adInfo.clickReported = true;
			AdUtils2.reportClickAsync(activity.adShareUrl, activity.adAppId,
					activity.adAppKey, activity.adSubId,
					activity.adInfo.pid, activity.listener);
		}

		// Sent on every call, unlike the click report, with the action's name from actionNames at
		// the same index.
		AdUtils2.reportExposureAsync(activity.adPid, activity.adAppId,
				activity.adAppKey, activity.adSubId,
				activity.actionNames[actionindex],
				activity.adInfo.pid, activity.adInfo.mediaType.toString());

		String actionString = activity.adInfo.actionUrls[actionindex];
		// Indexes 0 and 3 both open the browser. Index 1 opens in-app only when openInApp is
		// set.
		if (actionindex == 0 || actionindex == 3) {
			activity.openBrowser(actionString);
		} else if (actionindex == 1) {
			if (activity.adInfo.openInApp) {
				activity.showInApp(actionString);
			} else {
				activity.openBrowser(actionString);
			}
		} else if (actionindex == 2) {

			try {
				// A dialer failure, such as no app handling ACTION_DIAL, is only printed, so the
				// ad stays open.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + actionString));
				activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (actionindex == 4) {
			// Sends actionString as plain text to one fixed activity, named by its package and
			// class.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setClassName("jp.naver.line.android",
					"jp.naver.line.android.activity.selectchat.SelectChatActivity");
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, actionString);
			activity.startActivity(intent);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which the branches below call
		// later.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		screenWidth = (float) metrics.widthPixels;
		screenHeight = (float) metrics.heightPixels;
		float density = metrics.density;

		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		adInfo = (RequestConfig) this.getIntent().getSerializableExtra(
				"videoInfo");
		intentDatas = (Object[]) this.getIntent().getExtras().get("datas");
		landscape = (Boolean) intentDatas[6];
		adMode = (Integer) intentDatas[8];
		// An orientation that is neither portrait nor landscape leaves portrait at its default
		// false, which then counts as landscape in the match below.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			portrait = true;
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			portrait = false;
		}

		if (landscape) {
			// e.g. landscape on a 1080-pixel-high screen: 1080 / 480 * 50 = 112.5, truncated to
			// 112.
			buttonSize = (int) (screenHeight / 480.0F * buttonSize);
		} else {
			buttonSize = (int) (screenWidth / 480.0F * buttonSize);
		}

		// Only show the ad when the current orientation matches the requested one
		if ((!landscape && portrait) || (landscape && !portrait)) {
			adAppId = (String) intentDatas[0];
			adAppKey = (String) intentDatas[1];
			adSubId = (String) intentDatas[2];
			adShareUrl = (String) intentDatas[3];
			adPid = (String) intentDatas[4];

			if (adMode == 0) {

				// Web mode needs the "url" extra; showInApp makes the in-app view the whole
				// content.
				showInApp(getIntent().getExtras().getString("url"));
			} else if (adMode == videoMode) {

				RelativeLayout adBg = new RelativeLayout(this);

				// Only the presence of "hideCI" matters, not its value; it picks the lighter of
				// the two translucent black backdrops.
				if (!getIntent().hasExtra("hideCI")) {
					adBg.setBackgroundColor(Color.parseColor("#50000000"));
				} else {
					adBg.setBackgroundColor(Color.parseColor("#30000000"));
				}

				setContentView(adBg);
				boolean top = getIntent().getExtras().getBoolean("top");
				boolean fullScreen = getIntent().getExtras().getBoolean(
						"fullScreen");
				int seekTo = getIntent().getExtras().getInt("seekTo");
				videoView = new ExpandVideoView(this, adInfo, buttonSize,
						screenWidth, screenHeight, portrait, seekTo, top,
						fullScreen, listener);
				adBg.addView(videoView);

			} else if (adMode == 4) {
				// cpm ads show as ValririaInterstitialActivity shows them
				setContentView(new CPMBannerView(this, AdUtils2.getCachePath(this, adInfo.cpmBannerUrl),
						portrait, adInfo, screenWidth, screenHeight, buttonSize, listener));
			} else if (adMode == 3) {
				videoView = new ExpandVideoView(this, portrait, adInfo, buttonSize,
						screenWidth, screenHeight, listener);
				setContentView(videoView);
			}
		} else {
			// A mismatch closes at once, before any view is built.
			closeAd();
		}
	}

	/**
	 * Any failure to start the viewer, such as a malformed URI or one no app handles, is printed
	 * and ignored.
	 */
	private void openBrowser(String actionString) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(actionString));
			startActivity(i);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * In web mode the page replaces the content. In other modes it is laid over videoView only
	 * while that view is visible, and otherwise it is created but not attached. webView is kept
	 * either way, for back navigation and for onDestroy.
	 */
	private void showInApp(String url) {
		pauseVideo();
		inAppView = new InAPPView(this, buttonSize, url, listener);
		if (adMode == 0) {
			setContentView(inAppView);
		}else{
			if(videoView != null && videoView.getVisibility() == View.VISIBLE){
				videoView.addView(inAppView);
			}
		}
		webView = inAppView.getWebView();
	}

	/**
	 * Any rotation finishes the activity. The seek report is sent only when the new orientation
	 * differs from the requested one, e.g. a portrait-requested ad rotated to landscape. The flags
	 * are updated after finish has already been called.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (!landscape) {
				closeWithSeekReport();
			} else {
				finish();
			}
			landscape = true;
			portrait = false;
		} else {
			if (landscape) {
				closeWithSeekReport();
			} else {
				finish();
			}
			landscape = false;
			portrait = true;
		}

	}

	/**
	 * Indexed by the same action numbers as adInfo.actionUrls, so its order must match
	 * handleAction's branches.
	 */
	private String[] actionNames = new String[] { "download", "url", "phone",
			"fb", "line" };
}
