/*
 * Downloads the banner image and stores it on the view, then sends an empty message 0 so the
 * tracker handler applies it.
 */
package unnamed;

import com.valriria.view.CPMBannerView;

public final class BitmapLoadRunnable implements Runnable
{
	private CPMBannerView view;

	public BitmapLoadRunnable(CPMBannerView trackingView)
	{
		view = trackingView;
	}

	public void run()
	{
		// The cast truncates the width toward zero.
		view.bitmap = AdUtils2.downloadBitmap(view.adData.cpmBannerUrl, (int)view.width);
		view.tracker.sendEmptyMessage(0);
	}
}
