package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cynomex.CynoMexLayout;
import com.cynomex.adapters.CynoMexAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/** Shows an HTML ad once its page has fully loaded, unless the load failed first. */
public final class AdChromeClient extends WebChromeClient {
	private final CynoMexAdapter adapter;
	private final AtomicBoolean succeeded;

	public AdChromeClient(CynoMexAdapter adapter, AtomicBoolean succeeded, CynoMexLayout layout, WebView webView) {
		this.adapter = adapter;
		this.succeeded = succeeded;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100 && succeeded.compareAndSet(false, true))
			adapter.showAd();
	}
}
