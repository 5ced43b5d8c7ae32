package unnamed;

import android.webkit.DownloadListener;

import com.valriria.view.InAPPView;

/**
 * Downloads started in the in-app page go to the browser.
 */
public final class InAppDownloadListener implements DownloadListener {
	private final InAPPView view;

	public InAppDownloadListener(InAPPView view) {
		this.view = view;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		AdUtils2.openInBrowser(view.context, url);
	}
}
