/*
 * Runs on the thread that load starts. It reads the advertising ID, posts the app id, key and ID
 * to the auth endpoint, and retries any non-200 reply. It then hands the final status and body to
 * the loader's handler as message 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AuthRequestTask implements Runnable {
	private InterstitialAdLoader ad = null;

	public AuthRequestTask(InterstitialAdLoader adLoader) {
		this.ad = adLoader;
	}

	@Override
	public final void run() {
		String response[] = null;
		String args = "";
        try {
        	// If the advertising ID lookup fails, the exception is ignored and uuid keeps its
        	// earlier value.
        	AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(ad.context);
        	ad.uuid = info.getId();
        } catch(Exception e) {

        }

        args += "APPID" +"="+ ad.appId + "&"
                + "APPKEY" +"="+ ad.appKey + "&"
				+ "UUID" + "=" + ad.uuid + "&"
				+ "AD_MODE" + "=" + "INSERT_AD";

		// The server base comes from the valriria.server system property and falls back to a
		// default.
		response = AdUtils2.postForm(System.getProperty("valriria.server", "https://www.adnetwork.example") + "/portal/sdk_api/auth/", args);

		int retry = 0;
		// This makes at most four requests in all, and response[0] must parse as an integer
		// status.
		while(retry < 3 && Integer.parseInt(response[0]) != 200) {
			response = AdUtils2.postForm(System.getProperty("valriria.server", "https://www.adnetwork.example") + "/portal/sdk_api/auth/", args);
			retry++;
		}

		Message msg = new Message();
		Bundle b = new Bundle();
		msg.what = 0;
		b.putInt("responseCode", Integer.parseInt(response[0]));
		b.putString("responseStr", response[1]);
		msg.setData(b);
		ad.handler.sendMessage(msg);
	}
}
