/*
 * Watches the interstitial page load and, once progress reaches 100, posts a ReceiveAdTask to the
 * ad's handler with a 100 ms delay.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cynomex.InterstitialAd;

@SuppressWarnings("deprecation")
public final class InterstitialChromeClient extends WebChromeClient {
	final InterstitialAd ad ;
	public InterstitialChromeClient(InterstitialAd ad) {
		super();
		this.ad = ad ;
	}
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Progress 100 can be reported more than once, but ReceiveAdTask's check of the e flag
		// lets only one success report through.
		if (newProgress == 100) {
			InterstitialAd.c(this.ad).postDelayed(new ReceiveAdTask(this), 100L);
		}
	}
}
