package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.valriria.ValririaADView;

/**
 * The banner view's own callback: actions and a failed click report go back to the view, and a
 * loaded GIF takes the banner's place. The full-screen events belong to the activities.
 */
public final class ActionCallback2 implements AdCallback2 {
	private final ValririaADView view;

	public ActionCallback2(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(int index) {
		ValririaADView.handleAction(view, index);
	}

	@Override
	public final void onClickReportFailed() {
		// lets the next click report again
		view.adData.clickReported = false;
	}

	@Override
	public final void onPageLoaded() {
		view.bannerView.setVisibility(View.GONE);
		view.gifView.setVisibility(View.VISIBLE);
		view.bannerTime = 0;
		ValririaADView.sendInfo(view, "Ad finished loading");
		ValririaADView.showLogoStatic(view);
		ValririaADView.scheduleRefreshStatic(view);
	}

	@Override
	public final void attachView(ViewGroup parent, boolean bottom) {
		AdUtils2.addValririaLogo(view.context, (int) (view.screenWidth * 0.06), parent, bottom);
	}

	@Override
	public final void onExposureReported() {}

	@Override
	public final void close() {}

	@Override
	public final void onDismissClick() {}

	@Override
	public final void onVideoFinished() {}

	@Override
	public final void onInAppClick() {}

	@Override
	public final void onImpression() {}
}
