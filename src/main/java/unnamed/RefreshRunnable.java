package unnamed;

import com.valriria.ValririaADView;

/**
 * Counts the banner's shown time a second at a time and asks for a new ad after refreshDelay.
 */
public final class RefreshRunnable implements Runnable {
	private final ValririaADView view;

	public RefreshRunnable(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.bannerTime += 1000;
		if (view.bannerTime >= view.refreshDelay) {
			ValririaADView.requestDataStatic(view, "refresh");
		} else {
			ValririaADView.scheduleRefreshStatic(view);
		}
	}
}
