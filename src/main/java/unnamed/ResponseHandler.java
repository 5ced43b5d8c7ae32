/*
 * Runs on the looper of the thread that built the loader and turns task messages into actions.
 * Message 0 carries the auth reply. A 200 reply with a body is parsed, and the first ad's
 * mediaType picks the path. For cpm_banner, a GIF is marked ready at once and any other image
 * starts a download task. For cpm_video, the video download starts. Messages 1 and 2 are logged
 * and call onReady or onError.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
final class ResponseHandler  extends Handler {
	private InterstitialAdLoader ad = null;
	ResponseHandler(InterstitialAdLoader adLoader) {
		this.ad = adLoader;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == -1) {
			// nothing is done for this message
		}

		if (msg.what == 0) {
			// response from server
			int code = msg.getData().getInt("responseCode");
			String response = msg.getData().getString("responseStr");

			if (code == 200) {
				if (response.isEmpty()) {
					ad.sendError("Could not request ValririaInterstitial AD");
				} else {
					JSONObject adObj = null;
					try {
						// The whole reply is stored before parsing so show can pass it on, though
						// only element 0 is read here.
						ad.adJson = response;
						adObj = new JSONObject(response).getJSONArray("ad").getJSONObject(0);

						// A missing key makes getString throw, which the catch below reports. An
						// empty type sends an error, and no branch then matches it.
						if (adObj.getString("mediaType") == null || adObj.getString("mediaType").isEmpty()) {
							ad.sendError("Parse data error : type error");
						}

						if (adObj.getString("mediaType").equals("cpm_banner")) {
							// cpm_banner scenario
							String url_p = adObj.getString("fillbannerIOSUrl");
							String url_l = adObj.getString("fillbannerIOSUrl_L");

							// Portrait uses fillbannerIOSUrl and landscape uses
							// fillbannerIOSUrl_L. If the URL for the current orientation is
							// invalid, an error is sent.
							if (ad.portrait && InterstitialAdLoader.isValidUrls(url_p)) {
								if (url_p.endsWith(".gif")) {
									ad.ready = true;
									ad.sendInfo("Interstitial Ad is ready");
								} else {
									new Thread(new BannerImageTask(ad, url_p)).start();
								}
							} else if (!ad.portrait && InterstitialAdLoader.isValidUrls(url_l)) {
								if (url_l.endsWith(".gif")) {
									ad.ready = true;
									ad.sendInfo("Interstitial Ad is ready");
								} else {
									new Thread(new LandscapeImageTask(ad, url_l)).start();
								}
							} else {
								ad.sendError("fail to get url");
								return;
							}
						} else if (adObj.getString("mediaType").equals("cpm_video")) {
							// cpm_video scenario
							if (AdUtils2.isBelowApi14()) {
								ad.sendError("video is not supported on this device");
							} else {
								String url_v = adObj.getString("mediaSource");
								String url_f = adObj.getString("fillbannerUrl");

								// The video URL and the fallback image URL must both pass.
								if (InterstitialAdLoader.isValidUrls(url_v, url_f)) {
									MediaType mediaType = MediaType.cpm_video;
									ad.loadVideo(url_v, url_f);
								} else {
									ad.sendError("fail to get url");
									return;
								}
							}
						}
					} catch (Exception e) {
						// Any parse failure is reported with the exception's message.
						ad.sendError("Parse data error : " + e.getMessage());
					}
				}
			} else {
				ad.sendError("Service Unavailable");
			}
		} else if (msg.what == 1) {
			Log.i("AdSdk_interstitial", msg.getData().getString("msg"));
			ad.listener.onReady();
		} else if (msg.what == 2) {
			Log.w("AdSdk_interstitial", msg.getData().getString("msg"));
			ad.listener.onError();
		}
	}
}
