/*
 * Shows one cpm banner or cpm video interstitial described by a JSON string in the "data" extra,
 * which also carries a source id and a page id. onCreate installs a VideoEventHandler as
 * AdUtils2.secondaryLogger and parses the JSON into a RequestConfig. The ad comes either from the
 * first element of a wrapping "ad" array or from a bare ad object, and onCreate then builds the
 * matching view; a parse error or a missing key finishes the activity. The videoActive and
 * bannerActive flags tell pause, resume and destroy which view to act on. handleAction can lay an
 * in-app page over that view, which the back key dismisses, and any configuration change finishes
 * the activity.
 */
package com.valriria;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.valriria.view.CPMBannerView;
import com.valriria.view.ExpandVideoView;
import com.valriria.view.InAPPView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallback;
import unnamed.AdCallback2;
import unnamed.AdUtils2;
import unnamed.MediaType;
import unnamed.RequestConfig;
import unnamed.VideoEventHandler;

public class ValririaInterstitialActivity extends Activity {

	/**
	 * These go into every exposure report. appId, appKey and shareReturnUrl are read only from the
	 * wrapping JSON, so they stay empty for a bare ad object.
	 */
	private String appId = "";
	private String appKey = "";
	private String shareReturnUrl = "";
	private String sourceId = "";
	/**
	 * Given to CPMBannerView in the constructor slot that ValririaActivity fills with a path from
	 * AdUtils2.getCachePath.
	 */
	private String pageId = "";
	private WebView webView;
	public float screenWidth;
	public float screenHeight;
	public ExpandVideoView videoView;
	public CPMBannerView bannerView;

	private int buttonSize = 50;

	private RequestConfig adInfo;
	public boolean portrait;

	/**
	 * onCreate calls at most one of showBanner and showVideo, so at most one of these flags is
	 * set; each pairs with its view field, which stays null until then.
	 */
	public boolean videoActive;
	public boolean bannerActive;

	/**
	 * For a banner, pausing calls warmUp and resuming calls coolDown.
	 */
	private void pauseAd() {
		if (videoActive && videoView != null) {
			videoView.pause();
		} else if (bannerActive && bannerView != null) {
			bannerView.warmUp();
		}
	}

	private void resumeAd() {
		if (videoActive && videoView != null) {
			videoView.resume();
		} else if (bannerActive && bannerView != null) {
			// coolDown is skipped while a visible in-app overlay covers the banner, so it runs
			// only once the overlay is gone or hidden.
			if(inAppView == null || (inAppView != null && inAppView.getVisibility() != View.VISIBLE ))
			bannerView.coolDown();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseAd();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		resumeAd();
	}

	/**
	 * Clearing secondaryLogger stops it from referring to this activity after destroy. The in-app
	 * webView, if one was opened, is destroyed as well.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdUtils2.secondaryLogger = null;
		if (videoActive && videoView != null) {
			videoView.release();
		} else if (bannerActive && bannerView != null) {
			bannerView.recycleBitmap();
		}
		if (webView != null) {
			webView.destroy();
		}
	}

	/**
	 * Back first walks the in-app WebView history. Then it removes a visible overlay from the view
	 * that hosts it, bannerView for cpm_banner and videoView otherwise, and resumes; only with no
	 * overlay showing does it finish. inAppView is nulled before resumeAd, so the banner's overlay
	 * check there passes. Only the back key's down event is handled here and it is not passed on;
	 * every other event goes to the superclass.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				if (inAppView != null
						&& inAppView.getVisibility() == View.VISIBLE) {
						if(adInfo.mediaType == MediaType.cpm_banner){
							bannerView.removeView(inAppView);
						}else{
							videoView.removeView(inAppView);
						}
						
				
					inAppView = null;
					resumeAd();
				} else {
					finish();
				}
			}
		} else {
			consumed = super.dispatchKeyEvent(event);
		}
		return consumed;
	}

	/**
	 * Created at construction with a reference to this activity, and handed to each view and to
	 * the in-app page.
	 */
	private AdCallback2 listener = new ActivityCallback(this);
	public InAPPView inAppView;

	public static void resume(ValririaInterstitialActivity activity) {
		activity.resumeAd();
	}

	/**
	 * Uses the same index scheme as the other activity. Here clickReported is only flagged, and just the
	 * exposure report is sent.
	 */
	public static void handleAction(ValririaInterstitialActivity activity,
			int actionindex) {
		// Stops the ad before a browser, dialer or overlay takes over.
		activity.pauseAd();

		if (!activity.adInfo.clickReported)
			activity.adInfo.clickReported = true;

		// Sent on every call with the name at actionindex; shareReturnUrl fills the first
		// argument.
		AdUtils2.reportExposureAsync(activity.shareReturnUrl, activity.appId,
				activity.appKey, activity.sourceId,
				activity.actionNames[actionindex], activity.adInfo.pid,
				activity.adInfo.mediaType.toString());

		String actionString = activity.adInfo.actionUrls[actionindex];
		if (actionindex == 0 || actionindex == 3) {
			AdUtils2.openInBrowser(activity, actionString);

		} else if (actionindex == 1) {
			if (activity.adInfo.openInApp) {
				// The overlay must go on the same view that dispatchKeyEvent later removes it
				// from, chosen by the same mediaType test.
				activity.pauseAd();
				activity.inAppView = new InAPPView(activity,
						activity.buttonSize, actionString, activity.listener);
				if(activity.adInfo.mediaType == MediaType.cpm_banner){
					activity.bannerView.addView(activity.inAppView);
				}else{
					activity.videoView.addView(activity.inAppView);
				}
				
				// Keeping the WebView lets back navigate its history and lets onDestroy destroy
				// it.
				activity.webView = activity.inAppView.getWebView();
			} else {
				AdUtils2.openInBrowser(activity, actionString);
			}
		} else if (actionindex == 2) {

			// A dialer failure is swallowed without any output.
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + actionString));
				activity.startActivity(intent);
			} catch (Exception e) {

			}

		} else if (actionindex == 4) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setClassName("jp.naver.line.android",
					"jp.naver.line.android.activity.selectchat.SelectChatActivity");
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, actionString);
			activity.startActivity(intent);
		}

	}

	/**
	 * Rotation and other configuration changes are not laid out again; the activity simply ends.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		screenWidth = (float) metrics.widthPixels;
		screenHeight = (float) metrics.heightPixels;
		float density = metrics.density;

		// Installed before any parsing, so it is set even when parsing finishes the activity;
		// onDestroy clears it.
		AdUtils2.secondaryLogger = new VideoEventHandler(this);

		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			portrait = true;
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			portrait = false;
		}
		// The "data" array must hold at least three strings: 0 the source id, 1 the ad JSON, 2 the
		// page id.
		sourceId = this.getIntent().getExtras().getStringArray("data")[0];
		pageId = this.getIntent().getExtras().getStringArray("data")[2];
		String jstring = this.getIntent().getExtras().getStringArray("data")[1];

		String json = jstring;
		try {
			// This parse decides the shape: an object with an "ad" key is a wrapper, and any other
			// object is read as a single ad. Only a malformed string reaches the outer
			// JSONException catch.
			JSONObject ad = new JSONObject(json);
			if (ad.has("ad")) {
				adInfo = new RequestConfig();

				try {
					JSONObject info = new JSONObject(json);
					if (info.has("returnUrl")) {
						String returnUrl = info.getString("returnUrl");

					}

					if (info.has("appId")) {
						appId = info.getString("appId");
					}
					if (info.has("appKey")) {
						appKey = info.getString("appKey");
					}
					if (info.has("shareReturnUrl")) {
						shareReturnUrl = info.getString("shareReturnUrl");
					}
					if (info.has("exposureUrl")) {
						String exposureUrl = info.getString("exposureUrl");
					}
					if (info.has("ad")) {
						JSONArray ads = info.getJSONArray("ad");
						adInfo = new RequestConfig();
						// Only the first ad in the array is used; an empty array throws, and the
						// activity finishes.
						JSONObject jsonad = ads.getJSONObject(0);
						adInfo.pid = jsonad.getString("pid");
						// Any mediaType other than "cpm_banner" is treated as cpm_video, which
						// requires both mediaSource and fillbannerUrl.
						if (jsonad.getString("mediaType").equals("cpm_banner")) {
							adInfo.mediaType = MediaType.cpm_banner;
							// The banner image key follows the current orientation, using the "_L"
							// key whenever portrait is false.
							if(!portrait)
								adInfo.cpmBannerUrl = jsonad
										.getString("fillbannerIOSUrl_L");
							else
								adInfo.cpmBannerUrl = jsonad
										.getString("fillbannerIOSUrl");
							
						} else {
							adInfo.mediaType = MediaType.cpm_video;
							adInfo.mediaSource = jsonad.getString("mediaSource");
							adInfo.mediaSourceSmall = jsonad.getString("fillbannerUrl");
						}
						
						if(adInfo.mediaType == MediaType.cpm_video){
							
						}else if(adInfo.mediaType == MediaType.video){
							
						}

						// actionEnabled and actionUrls use the same indexes as the actions. The line
						// action is enabled only when the app is installed, and the phone action
						// only when the SIM is ready.
						if (jsonad.has("enable_line")
								&& jsonad.getBoolean("enable_line")) {
							if (AdUtils2.isLineInstalled(getApplicationContext())) {
								adInfo.actionEnabled[4] = true;
								adInfo.actionUrls[4] = jsonad.getString("lineTxt");

							}

						}
						if (jsonad.has("enable_url")
								&& jsonad.getBoolean("enable_url")) {
							adInfo.actionEnabled[1] = true;
							String url = jsonad.getString("linkUrl");
							if ((!url.contains("http://") && !url
									.contains("https://")))
								url = "http://" + url;
							adInfo.actionUrls[1] = url;
						}

						if (jsonad.has("enable_fb")
								&& jsonad.getBoolean("enable_fb")) {

							adInfo.actionEnabled[3] = true;
							String url = jsonad.getString("fbUrl");
							if ((!url.contains("http://") && !url
									.contains("https://")))
								url = "http://" + url;
							adInfo.actionUrls[3] = url;
						}

						if (jsonad.has("enable_phone")
								&& jsonad.getBoolean("enable_phone")) {
							if (AdUtils2
									.getSimState(getApplicationContext()) == TelephonyManager.SIM_STATE_READY) {
								adInfo.actionEnabled[2] = true;
								adInfo.actionUrls[2] = jsonad.getString("phone");
							}

						}

						if (jsonad.has("enable_download")
								&& jsonad.getBoolean("enable_download")) {
							adInfo.actionEnabled[0] = true;
							String url = jsonad.getString("downloadUrl");
							if ((!url.contains("http://") && !url
									.contains("https://")))
								url = "http://" + url;
							adInfo.actionUrls[0] = url;
						}

						// Without url_open, openInApp keeps RequestConfig's default.
						if (jsonad.has("url_open")) {
							if (jsonad.getString("url_open").equals("inapp")) {
								adInfo.openInApp = true;
							} else {
								adInfo.openInApp = false;
							}
						}

						// The screen sizes are floats, so the division is not integer division;
						// e.g. portrait 1080 wide gives 1080 / 480 * 50 = 112.5, stored as 112.
						if (!portrait)
							buttonSize = (int) (screenHeight / 480 * buttonSize);
						else
							buttonSize = (int) (screenWidth / 480 * buttonSize);

						// The view is built only after every field is parsed. A missing key throws
						// into the catch below, which finishes the activity.
						if (adInfo.mediaType == MediaType.cpm_banner) {
							showBanner();
						} else if (adInfo.mediaType == MediaType.cpm_video) {
							showVideo();
						}



					}
				} catch (Exception e) {
					e.printStackTrace();
					finish();
				}
			} else {
				// A bare ad object: the same fields as in the wrapper branch are read from the top
				// level, and pid is not read here.
				adInfo = new RequestConfig();
				try {
					adInfo = new RequestConfig();
					JSONObject jsonad = new JSONObject(json);
					if (jsonad.getString("mediaType").equals("cpm_banner")) {
						adInfo.mediaType = MediaType.cpm_banner;
						if(!portrait)
							adInfo.cpmBannerUrl = jsonad
									.getString("fillbannerIOSUrl_L");
						else
							adInfo.cpmBannerUrl = jsonad
									.getString("fillbannerIOSUrl");
						
					} else {
						adInfo.mediaType = MediaType.cpm_video;
						adInfo.mediaSource = jsonad.getString("mediaSource");
						adInfo.mediaSourceSmall = jsonad.getString("fillbannerUrl");
					}
					
					if(adInfo.mediaType == MediaType.cpm_video){
						
					}else if(adInfo.mediaType == MediaType.video){
						
					}

					if (jsonad.has("enable_line")
							&& jsonad.getBoolean("enable_line")) {
						if (AdUtils2.isLineInstalled(getApplicationContext())) {
							adInfo.actionEnabled[4] = true;
							adInfo.actionUrls[4] = jsonad.getString("lineTxt");

						}

					}
					if (jsonad.has("enable_url")
							&& jsonad.getBoolean("enable_url")) {
						adInfo.actionEnabled[1] = true;
						String url = jsonad.getString("linkUrl");
						if ((!url.contains("http://") && !url
								.contains("https://")))
							url = "http://" + url;
						adInfo.actionUrls[1] = url;
					}

					if (jsonad.has("enable_fb")
							&& jsonad.getBoolean("enable_fb")) {

						adInfo.actionEnabled[3] = true;
						String url = jsonad.getString("fbUrl");
						if ((!url.contains("http://") && !url
								.contains("https://")))
							url = "http://" + url;
						adInfo.actionUrls[3] = url;
					}

					if (jsonad.has("enable_phone")
							&& jsonad.getBoolean("enable_phone")) {
						if (AdUtils2.getSimState(getApplicationContext()) == TelephonyManager.SIM_STATE_READY) {
							adInfo.actionEnabled[2] = true;
							adInfo.actionUrls[2] = jsonad.getString("phone");
						}

					}

					if (jsonad.has("enable_download")
							&& jsonad.getBoolean("enable_download")) {
						adInfo.actionEnabled[0] = true;
						String url = jsonad.getString("downloadUrl");
						if ((!url.contains("http://") && !url
								.contains("https://")))
							url = "http://" + url;
						adInfo.actionUrls[0] = url;
					}

					if (jsonad.has("url_open")) {
						if (jsonad.getString("url_open").equals("inapp")) {
							adInfo.openInApp = true;
						} else {
							adInfo.openInApp = false;
						}
					}
					if (!portrait)
						buttonSize = (int) (screenHeight / 480 * buttonSize);
					else
						buttonSize = (int) (screenWidth / 480 * buttonSize);

					// A missing key above throws before this point, so no view is built and the
					// catch finishes the activity.
					if (adInfo.mediaType == MediaType.cpm_banner) {
						showBanner();
					} else if (adInfo.mediaType == MediaType.cpm_video) {
						showVideo();
					}



				} catch (Exception e) {
					e.printStackTrace();
					finish();
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			finish();
		}

	}

	/**
	 * bannerActive is set before the view is built, so pause, resume and destroy act on
	 * bannerView.
	 */
	private void showBanner() {
		bannerActive = true;
		bannerView = new CPMBannerView(this, pageId, portrait, adInfo,
				screenWidth, screenHeight, buttonSize, listener);
		setContentView(bannerView);
	}

	/**
	 * videoActive is set before the view is built, so pause, resume and destroy act on videoView.
	 */
	private void showVideo() {
		videoActive = true;
		videoView = new ExpandVideoView(this, portrait, adInfo, buttonSize,
				screenWidth, screenHeight, listener);
		setContentView(videoView);

	}

	/**
	 * Indexed by the same numbers as adInfo.actionUrls, so its order must match handleAction's
	 * branches.
	 */
	private String[] actionNames = new String[] { "download", "url", "phone",
			"fb", "line" };

}
