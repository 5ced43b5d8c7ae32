package unnamed;

import android.view.ViewGroup;

import com.valriria.ValririaInterstitialActivity;

/**
 * Routes ad view callbacks to the interstitial activity. Start, pause, resume and mute events do
 * nothing.
 */
public final class ActivityCallback implements AdCallback2 {
	private ValririaInterstitialActivity activity;

	public ActivityCallback(ValririaInterstitialActivity object) {
		this.activity = object;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onAction(int act) {
		ValririaInterstitialActivity.handleAction(activity, act);
	}

	@Override
	public final void onClose() {
		activity.finish();
	}

	/**
	 * Detaches the in-app view, clears the reference, then resumes the ad. A second call throws
	 * because inAppView is null.
	 */
	@Override
	public final void onInAppViewClosed() {
		((ViewGroup) activity.inAppView.getParent()).removeView(activity.inAppView);
		activity.inAppView = null;
		ValririaInterstitialActivity.resumeAdOf(activity);
	}

	@Override
	public final void onFinish() {
		activity.finish();
	}

	@Override
	public final void onPause() {

	}

	@Override
	public final void onResume() {

	}

	@Override
	public final void onMute() {

	}

	@Override
	public final void onUnmute() {

	}

	@Override
	public final void onAddLogo(ViewGroup adView, boolean portrait) {
		// The logo is 6% of the width in portrait and 6% of the height otherwise. For example,
		// 1080 px gives 64 px.
		if (activity.portrait)
			AdUtils2.addLogo(activity.getApplicationContext(), (int) (0.06 *activity.screenWidth), adView, portrait);
		else
			AdUtils2.addLogo(activity.getApplicationContext(), (int) (0.06 * activity.screenHeight), adView, portrait);
	}
}
