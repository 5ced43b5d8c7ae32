/*
 * A chrome client that, once page progress reaches 100, posts a ready report to the ad's handler
 * 100 ms later.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cynomex.InterstitialVideoAd;

public final class ProgressChromeClient extends WebChromeClient
{
	final InterstitialVideoAd ad;

	public ProgressChromeClient(InterstitialVideoAd ad)
	{
		this.ad = ad;
	}

	public final void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
		// Progress can reach 100 more than once; the report calls the listener only while the
		// ready flag is clear.
		if(newProgress == 100)
		{
			InterstitialVideoAd.getHandler(ad).postDelayed(new ReceiveAdRunnable(this), 100);
		}
    }
}
