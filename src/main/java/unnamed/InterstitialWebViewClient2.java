/*
 * Controls navigation inside the interstitial's WebView. Touches and http, https, tel or ad-host
 * links go to InterstitialAd.a. Other schemes count as a failed load, and WebView errors are
 * posted as ErrorReportTask to the ad's handler. Failures clear the ad's d and e flags under the
 * shared lock order.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynomex.AdListener;
import com.cynomex.CynoMexLayout;
import com.cynomex.InterstitialAd;
import com.cynomex.util.CynoMexUtil;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("deprecation")
public final class InterstitialWebViewClient2 extends WebViewClient {
	final InterstitialAd ad ;
	private AtomicBoolean redirected;
	public InterstitialWebViewClient2(InterstitialAd ad, AtomicBoolean redirected) {
		super();
		this.ad = ad ;
		this.redirected = redirected;
	}

	public final void onLoadResource(WebView view, String url) {
		// A hit-test type above 0 means something under the touch point. Any resource load then
		// counts as a click unless it is the impression path, so loading stops and the URL goes to
		// InterstitialAd.a.
		if (view.getHitTestResult() != null && view.getHitTestResult().getType() > 0 && 
				(!url.contains("/dev_html5/imp"))) {//point click
			view.stopLoading();
			InterstitialAd.a(this.ad,url);
		}
	}
	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// The error is posted to the ad's handler rather than reported here, so the listener runs
		// on that handler's thread.
		InterstitialAd.c(this.ad).post(new ErrorReportTask(this, errorCode));
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A matching URL is only handed on when b(ad) is non-null; otherwise it is dropped without
		// a failure report.
		if (url.startsWith("http://") || url.startsWith("https://") || url.contains(CynoMexUtil.AD_HOST) || url.startsWith("tel"))
		{
			if (null != InterstitialAd.b(ad)) {
				InterstitialAd.a(this.ad, url);
			}
		}else{
			// For any other scheme, the view is hidden, the shared redirected flag is set, and
			// NETWORK_ERROR is reported under the d-then-e locks.
			view.setVisibility(View.GONE);
			synchronized (redirected) {
				if (!redirected.get()) {
					redirected.set(true);
				}
			}
			AdListener listener = InterstitialAd.f(ad);
			synchronized (InterstitialAd.d(ad)) {
				InterstitialAd.d(ad).set(false);
				synchronized (InterstitialAd.e(ad)) {
					InterstitialAd.e(ad).set(false);
					if (null != listener) {
						listener.onFailedToReceiveAd(ad, CynoMexLayout.ErrorCode.NETWORK_ERROR);
					}
				}
			}
		}
		// Always returns true, so the WebView itself never loads any URL.
		return true;
	}
}
