package unnamed;

import android.view.ViewGroup;

/**
 * What the ad views and report tasks tell their host. index is the action: 0 download, 1 url,
 * 2 phone, 3 fb, 4 line.
 */
public interface AdCallback2 {
	void onItemClick(int index);
	void close();
	void onDismissClick();
	void onVideoFinished();
	void onInAppClick();
	void onImpression();
	void onPageLoaded();
	void onClickReportFailed();
	void onExposureReported();
	void attachView(ViewGroup view, boolean bottom);
}
