/*
 * Handles a tap on a video ad by notifying the ad unit's listener, posting a click report to the
 * video view, then opening the dialer for a "tel:" URL or a view intent for any other URL. The ad
 * unit is read as a keyed store for "adListener", "ad" and "clickUrl", and is written back to the
 * shared AdManager under adKey once the app is left.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvinix.pt.adp.view.TWMAd;
import com.ixvinix.pt.adp.view.TWMAdViewListener;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.TWMVideoView;

public final class AdClickListener implements View.OnClickListener {
	private final String clickUrl;
	private final String adKey;
	private final AdManager.BaseAdUnit adUnit;
	TWMVideoView videoView;

	public AdClickListener(TWMVideoView videoView, AdManager.BaseAdUnit adUnit, String clickUrl, String adKey) {
		this.videoView = videoView;
		this.adUnit = adUnit;
		this.clickUrl = clickUrl;
		this.adKey = adKey;
	}

	@Override
	public final void onClick(View view) {
		if (adUnit != null) {
			TWMAdViewListener adListener = (TWMAdViewListener) adUnit
					.get("adListener");
			TWMAd ad = (TWMAd) adUnit.get("ad");

			if ((adListener != null) && (ad != null)) {
				adListener.onPresentScreen(ad);
			}
			// The reported URL is the ad unit's own "clickUrl" entry, while navigation below uses
			// the constructor's clickUrl, so the two can differ.
			String url = (String) adUnit.get("clickUrl");

			videoView.post(new ClickReportRunnable(this, url, adKey));

			Intent intent = new Intent();

			// clickUrl must be non-null here, or startsWith throws.
			if (clickUrl.startsWith("tel:")) {
				String msg = "displayByType invoked with url(" + clickUrl + ")";

				Intent callDialerIntent = new Intent(
						"android.intent.action.DIAL",
						Uri.parse(clickUrl));
				callDialerIntent.setFlags(268435456);
				((Context) TWMVideoView.getContextRef(videoView).get())
						.startActivity(callDialerIntent);
			} else {
				intent.setFlags(268435456);

				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(clickUrl));

				((Context) TWMVideoView.getContextRef(videoView).get())
						.startActivity(intent);

				// Only this branch reports leaving the app and sets "lam", so a "tel:" click
				// leaves the stored ad unit unchanged.
				if ((adListener != null) && (ad != null)) {
					adListener.onLeaveApplication(ad);

					adUnit.put("lam", Boolean.TRUE);

					AdManager.getInstance().put(adKey, adUnit);
				}
			}
		}
	}
}
