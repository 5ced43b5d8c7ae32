package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.cynomex.InterstitialAd;
import com.cynomex.InterstitialVideoAd;

/**
 * The web view of an interstitial: of a video ad (ad), or of an HTML interstitial (owner, its
 * chrome client). It fetches its page off the main thread and reports HTTP errors.
 */
public final class AdHolder extends WebView {
	public final InterstitialVideoAd ad;
	public final InterstitialChromeClient owner;

	public AdHolder(Context context, InterstitialVideoAd ad, InterstitialChromeClient owner) {
		super(context);
		this.ad = ad;
		this.owner = owner;
		getSettings().setJavaScriptEnabled(true);
	}

	/** A video ad's page: fetched, then shown here or its error reported on the ad's handler. */
	public void loadAd(String url) {
		new HtmlLoadThread(this, url).start();
	}

	/** An HTML interstitial's failed request, reported on the ad's handler. */
	public void reportError(int statusCode) {
		InterstitialAd.c(owner.ad).post(new InterstitialErrorTask(this, statusCode));
	}
}
