/*
 * Connects ad events to the hosting activity, reading the activity's ad fields (share URL, app id
 * and key, sub id, ad info and listener) to start an asynchronous click report. Dismissal, video
 * end and close all end the activity, while item clicks go to the activity's action handler.
 * In-app clicks either finish the activity or remove the in-app view and resume it, depending on
 * the ad mode.
 */
package unnamed;

import android.view.ViewGroup;

import com.valriria.ValririaActivity;

public final class AdActivityCallbacks implements AdCallback2 {

	private ValririaActivity activity;

	public AdActivityCallbacks(ValririaActivity act) {
		activity = act;
	}

	@Override
	public final void onImpression() {
		// The flag is raised before the asynchronous report starts; onClickReportFailed sets it
		// back to false.
		activity.adInfo.clickReported = true;
		AdUtils2.reportClickAsync(activity.adShareUrl, activity.adAppId,
				activity.adAppKey, activity.adSubId, activity.adInfo.pid,
				activity.listener);
	}

	@Override
	public final void onClickReportFailed() {
		activity.adInfo.clickReported = false;
		
	}

	@Override
	public final void onDismissClick() {
		ValririaActivity.close(activity);
	}

	@Override
	public final void onItemClick(int where) {
		ValririaActivity.handleAction(activity, where);
	}
	@Override
	public final void onExposureReported() {
	}
	@Override
	public final void onPageLoaded() {
	}
	@Override
	public final void onVideoFinished() {
		ValririaActivity.close(activity);
	}

	@Override
	public final void attachView(ViewGroup parent, boolean lowRes) {
        // The logo size is 6% of the screen width in portrait and of the height otherwise,
        // truncated to int; for example, a width of 1080 gives 64.
        if(activity.portrait){
        	AdUtils2.addValririaLogo(activity.getApplicationContext(), (int)(activity.screenWidth * 0.06), parent, lowRes);
        }else{
        	AdUtils2.addValririaLogo(activity.getApplicationContext(), (int)(activity.screenHeight * 0.06), parent, lowRes);
        }
	}
	@Override
	public final void close() {
		activity.finish();
	}
	@Override
	public final void onInAppClick() {
		// Mode 0 finishes the activity; any other mode detaches the in-app view, drops the
		// reference and calls the activity's resume.
		if(activity.adMode == 0){
			activity.finish();
		}else{
			activity.videoView.removeView(activity.inAppView);
	        activity.inAppView = null;
			ValririaActivity.resume(activity);

		}
	}


}
