package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.valriria.ValririaADView;

/**
 * Reads the advertising id as the request's UUID, then message 3 starts the request.
 */
public final class InitTask implements Runnable {
	private final ValririaADView view;

	public InitTask(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.channelId = AdvertisingIdClient.getAdvertisingIdInfo(view.context).getId();
		} catch (Exception e) {
		}
		view.messageHandler.sendEmptyMessage(3);
	}
}
