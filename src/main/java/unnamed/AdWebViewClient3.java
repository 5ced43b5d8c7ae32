/*
 * A web view client for an interstitial video ad that sends taps and navigation to the ad's own
 * URL opener and turns load failures into listener callbacks. On the failure paths it clears the
 * ad's loading and ready flags under their locks, with the loading flag outside the ready flag,
 * the same nesting the other reporters use.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynomex.CynoMexLayout;
import com.cynomex.InterstitialAdListener;
import com.cynomex.InterstitialVideoAd;
import com.cynomex.util.CynoMexUtil;
import com.cynomex.util.AdLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdWebViewClient3 extends WebViewClient
{
  final InterstitialVideoAd ad;
  private AtomicBoolean blocked;

  public AdWebViewClient3(InterstitialVideoAd ad, AtomicBoolean atomicBoolean)
  {
    this.ad = ad;
    this.blocked = atomicBoolean;
  }

  public final void onLoadResource(WebView view, String url)
  {
    AdLogger.log(url);
    // The code goes on only when the view has a hit test result of positive type and the URL
    // contains none of the three markers; impression, callback and video info loads pass through
    // untouched.
    if ((!(view.getHitTestResult() != null)) || (!(view.getHitTestResult().getType() > 0)) || (!(!url.contains("/dev_html5/imp"))) || (!(!url.contains("/dev_html5/fscb"))) || (!(!url.contains("get_video_info"))))
    {
      return;
    }

    // Stopping the load first keeps the tapped resource from loading inside the ad view.
    view.stopLoading();
    InterstitialVideoAd.openUrl(this.ad, url);
  }

  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    // The report is posted to the ad's handler instead of running inside the web view callback.
    InterstitialVideoAd.getHandler(this.ad).post(new ReportWebErrorRunnable(this, errorCode));
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // A URL that is not http, https, the ad host or tel counts as a failure; for example, a custom
    // scheme link hides the view and reports NETWORK_ERROR.
    if ((!(url.startsWith("http://"))) && (!(url.startsWith("https://"))) && (!(url.contains(CynoMexUtil.AD_HOST))) && (!(url.startsWith("tel"))))
    {
      // 8 is View.GONE.
      view.setVisibility(8);

      synchronized (this.blocked)
      {
        if (!(this.blocked.get()))
        {
          this.blocked.set(true);
        }
      }

      InterstitialAdListener listener = InterstitialVideoAd.getListener(this.ad);
      synchronized (InterstitialVideoAd.getLoadingFlag(this.ad))
      {
        InterstitialVideoAd.getLoadingFlag(this.ad).set(false);
        synchronized (InterstitialVideoAd.getReadyFlag(this.ad))
        {
          InterstitialVideoAd.getReadyFlag(this.ad).set(false);
          if (listener != null)
          {
            listener.onFailedToReceiveAd(this.ad, CynoMexLayout.ErrorCode.NETWORK_ERROR);
          }
        }
      }

    }
    else
    {
      if (InterstitialVideoAd.getContext(this.ad) != null)
      {
        InterstitialVideoAd.openUrl(this.ad, url);
      }
    }
    // Both branches return true, so the web view never navigates by itself; each URL is either
    // handled by the ad or dropped.
    return true;
  }
}
