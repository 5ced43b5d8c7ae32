/*
 * Turns the result of the ad URL check into the next step on the main thread: status 200 makes the
 * adapter's web view load the ad, and any other status clears the layout's requesting flag and
 * schedules a new rotation after RETRY_SECONDS.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.cynomex.CynoMexLayout;
import com.cynomex.adapters.CynoMexAdapter;
import com.cynomex.util.ResultCallback;

/** Once the ad URL answers, the adapter's web view loads it; otherwise the next ad is asked for later. */
public final class AdRequestCallback implements ResultCallback {
	static final int RETRY_SECONDS = 30;
	private final CynoMexAdapter adapter;
	private final String adUrl;

	public AdRequestCallback(CynoMexAdapter adapter, String adUrl) {
		this.adapter = adapter;
		this.adUrl = adUrl;
	}

	@Override
	public void onResult(final int status) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				CynoMexLayout layout = (CynoMexLayout) adapter.layoutRef.get();
				// A cleared layout reference means the ad host is gone, so nothing is done.
				if (layout == null)
					return;
				if (status == 200) {
					WebView webView = CynoMexAdapter.getWebView(adapter);
					if (webView != null)
						webView.loadUrl(adUrl);
				} else {
					CynoMexLayout.setRequesting(layout, false);
					layout.rotateThreadedDelayed(RETRY_SECONDS);
				}
			}
		});
	}
}
