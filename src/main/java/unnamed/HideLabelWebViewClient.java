/*
 * A web view client that removes a loading label from its layout once a page finishes, and lets
 * the web view load every URL itself.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HideLabelWebViewClient extends WebViewClient
{
	private RelativeLayout lay;
	private TextView loadingLabel;

	public HideLabelWebViewClient(RelativeLayout lay, TextView loadingLabel)
	{
		this.lay = lay;
		this.loadingLabel = loadingLabel;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		// This runs on every finished page, including later navigations after the label is already
		// gone.
		this.lay.removeView(this.loadingLabel);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Returning false lets the web view handle the navigation instead of the app.
		return false;
	}
}
