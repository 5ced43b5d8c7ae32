package unnamed;

import com.valriria.ValririaADView;

/**
 * Set as AdUtils2.primaryLogger while ValririaActivity shows the view's ad: takes back the ad's
 * state and, when the full-screen video closes, plays on inline from where it stopped.
 */
public final class ActivityStarter implements VideoEventListener {
	private final ValririaADView view;

	public ActivityStarter(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void onAction(RequestConfig rc) {
		view.adData = rc;
	}

	@Override
	public final void onResize(int mode, int index) {
		view.videoPosition = index;
		ValririaADView.showMediaStatic(view, 1);
	}

	@Override
	public final void onComplete(int mode) {}
}
