package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynomex.CynoMexLayout;
import com.cynomex.adapters.CynoMexAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/** A tapped link in an HTML ad opens in the browser; a page that fails is skipped for the next ad. */
public final class AdWebViewClient2 extends WebViewClient {
	private final CynoMexLayout layout;
	private final AtomicBoolean succeeded;

	public AdWebViewClient2(CynoMexAdapter adapter, CynoMexLayout layout, AtomicBoolean succeeded) {
		this.layout = layout;
		this.succeeded = succeeded;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (succeeded.compareAndSet(false, true)) {
			CynoMexLayout.setRequesting(layout, false);
			layout.rotateThreadedDelayed(AdRequestCallback.RETRY_SECONDS);
		}
	}
}
