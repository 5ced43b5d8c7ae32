/*
 * Ends the interstitial on completion. It frees the banner bitmap if the banner is active, or else
 * releases the video view if the video is active, then finishes the activity. Resize and action
 * events do nothing.
 */
package unnamed;

import com.valriria.ValririaInterstitialActivity;

public final class VideoEventHandler implements VideoEventListener {
	private ValririaInterstitialActivity activity;

	public VideoEventHandler(ValririaInterstitialActivity object) {
		this.activity = object;
	}

	@Override
	public final void onComplete(int ms) {
		if (activity.bannerActive && activity.bannerView != null) {
			activity.bannerView.recycleBitmap();
		} else if (activity.videoActive && activity.videoView != null) {
			activity.videoView.release();
		}
		activity.finish();
	}

	@Override
	public final void onResize(int width, int height) {

	}

	@Override
	public final void onAction(RequestConfig rc) {
		
	}
}
