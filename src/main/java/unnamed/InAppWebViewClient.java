package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valriria.view.InAPPView;

/**
 * Web links stay in the in-app page; other schemes (market:, tel:, ...) go to their apps.
 */
public final class InAppWebViewClient extends WebViewClient {
	private final InAPPView view;

	public InAppWebViewClient(InAPPView view, byte unused) {
		this.view = view;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return false;
		}
		AdUtils2.openInBrowser(view.context, url);
		return true;
	}
}
