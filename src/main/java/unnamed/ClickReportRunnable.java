/*
 * Reports an ad click through AdUtility when run, using the context held by the owning listener's
 * video view. Because that field is not final, the view is read at run time, so the context comes
 * from whichever view is set then.
 */
package unnamed;

import android.content.Context;

import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.internal.TWMVideoView;

final class ClickReportRunnable implements Runnable {
    private AdClickListener owner;

    private final String url;
    private final String adKey;

    ClickReportRunnable(AdClickListener owner, String url, String adKey) {
        this.owner = owner;
        this.url = url;
        this.adKey = adKey;
    }

    @Override
    @SuppressWarnings("deprecation")
	public final void run() {
        AdUtility.reportClick((Context) TWMVideoView.getContextRef(owner.videoView).get(), this.url, this.adKey, "TWMAdView", null, null);
    }
}
