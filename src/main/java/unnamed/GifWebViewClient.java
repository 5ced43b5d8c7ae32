/*
 * A web view client with default behavior that ignores its view argument.
 */
package unnamed;

import android.webkit.WebViewClient;

import com.valriria.view.GIFView;

public final class GifWebViewClient extends WebViewClient
{
	public GifWebViewClient(GIFView view) {}
}
