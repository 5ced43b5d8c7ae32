/*
 * Holds the interstitial activity and turns ad view events into calls on it. An item click goes to
 * the activity's static action handler, close and dismiss finish it, and an in-app click detaches
 * the in-app view and resumes the activity. attachView adds the logo with a size taken from the
 * screen.
 */
package unnamed;

import android.view.ViewGroup;

import com.valriria.ValririaInterstitialActivity;

/**
 * Routes ad view callbacks to the interstitial activity. Impression, report, page and video-end events do
 * nothing.
 */
public final class ActivityCallback implements AdCallback2 {
	private ValririaInterstitialActivity activity;

	public ActivityCallback(ValririaInterstitialActivity object) {
		this.activity = object;
	}

	@Override
	public final void onImpression() {

	}

	@Override
	public final void onItemClick(int act) {
		ValririaInterstitialActivity.handleAction(activity, act);
	}

	@Override
	public final void close() {
		activity.finish();
	}

	@Override
	public final void onInAppClick() {
		((ViewGroup) activity.inAppView.getParent()).removeView(activity.inAppView);
		// The view is first detached from its parent, then the field is cleared before the
		// activity resumes.
		activity.inAppView = null;
		ValririaInterstitialActivity.resume(activity);
	}

	@Override
	public final void onDismissClick() {
		activity.finish();
	}

	@Override
	public final void onClickReportFailed() {

	}

	@Override
	public final void onExposureReported() {

	}

	@Override
	public final void onPageLoaded() {

	}

	@Override
	public final void onVideoFinished() {

	}

	@Override
	public final void attachView(ViewGroup adView, boolean portrait) {
		// The logo size is 6% of the width in portrait and of the height in landscape: a
		// 1080-pixel width gives 64.8, which the cast cuts to 64.
		if (activity.portrait)
			AdUtils2.addValririaLogo(activity.getApplicationContext(), (int) (0.06 *activity.screenWidth), adView, portrait);
		else
			AdUtils2.addValririaLogo(activity.getApplicationContext(), (int) (0.06 * activity.screenHeight), adView, portrait);
	}
}
