package unnamed;

import com.valriria.ValririaADView;

/**
 * Loads the banner image at screen width; message 5 shows it.
 */
public final class BannerDownloadTask implements Runnable {
	private final ValririaADView view;

	public BannerDownloadTask(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.bannerBitmap = AdUtils2.downloadBitmap(view.adData.bannerUrl, (int) view.screenWidth);
		if (view.bannerBitmap != null) {
			view.messageHandler.sendEmptyMessage(5);
		} else {
			ValririaADView.sendErrorStatic(view, "fail to load image");
		}
	}
}
