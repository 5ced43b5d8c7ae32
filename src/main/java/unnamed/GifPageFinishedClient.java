/*
 * A web view client that shows the GIF view's content and tells the callback each time a page
 * finishes loading, so the content stays hidden until the page is ready.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valriria.view.GIFView;

public final class GifPageFinishedClient extends WebViewClient
{
	private GIFView view;
	private final AdCallback2 callback;

	public GifPageFinishedClient(GIFView view, AdCallback2 callback)
	{
		this.view = view;
		this.callback = callback;
	}

	public final void onPageFinished(WebView view, String url)
	{
		this.view.contentView.setVisibility(View.VISIBLE);
		callback.onPageLoaded();
	}
}
