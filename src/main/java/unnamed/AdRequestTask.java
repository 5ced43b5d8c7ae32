/*
 * Posts the app id, key, channel id and ad mode as a form to the auth endpoint and retries while
 * the status is not 200. The status and body are then passed to the ad view's handler as message
 * 2. The base URL comes from the valriria.server system property, with a different default in test
 * mode.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.valriria.ValririaADView;

public final class AdRequestTask implements Runnable {
	private ValririaADView adView;
	public AdRequestTask(ValririaADView valririaADView) {
		this.adView = valririaADView;
	}

	@Override
	public final void run() {
		String urlParams = "";

		urlParams += "APPID=" + adView.appId + "&APPKEY=" + adView.appKey + "&UUID=" + adView.channelId + "&AD_MODE=COMMON_AD";
		// The flag is cleared by the handler once a non-empty 200 response is parsed.
		if(adView.requesting) urlParams += "&APP_REQUEST=Y";

		String[] responseData = null;
		if (!adView.testMode) {
			responseData = AdUtils2.postForm(System.getProperty("valriria.server", "https://www.valriria.com.tw") + "/portal/sdk_api/auth/",urlParams);
			// This makes at most four posts: the first plus three retries. responseData[0] is
			// parsed as the status code on each pass, and responseData[1] holds the body.
			for (int i = 0; (i < 3) && (Integer.parseInt(responseData[0]) != 200); i++) {
				responseData = AdUtils2.postForm(System.getProperty("valriria.server", "https://www.valriria.com.tw") + "/portal/sdk_api/auth/",urlParams);
			}			
			new StringBuilder(String.valueOf(System.getProperty("valriria.server", "https://www.valriria.com.tw") + "/portal/sdk_api/auth/")).append("?").append(urlParams).toString();
		} else {
			responseData = AdUtils2.postForm(System.getProperty("valriria.server", "https://dev.valriria.com.tw") + "/portal/sdk_api/auth/",urlParams);
			for (int i = 0; (i < 3) && (Integer.parseInt(responseData[0]) != 200); i++) {
				responseData = AdUtils2.postForm(System.getProperty("valriria.server", "https://dev.valriria.com.tw") + "/portal/sdk_api/auth/",urlParams);
			}

		}
		Message handlerMsg = new Message();
		Bundle msgBundle = new Bundle();
		// The handler's code 2 branch reads these two keys.
		msgBundle.putInt("responseCode", Integer.parseInt(responseData[0]));
		msgBundle.putString("responseStr", responseData[1]);
		handlerMsg.setData(msgBundle);
		handlerMsg.what = 2;
		adView.messageHandler.sendMessage(handlerMsg);
	}
}
