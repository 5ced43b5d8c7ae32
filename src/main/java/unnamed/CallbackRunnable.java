package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.valriria.ValririaADView;

/**
 * Sends again the message that AdMessageHandler held back while the view was not interactive.
 */
public final class CallbackRunnable implements Runnable {
	private final ValririaADView view;

	public CallbackRunnable(ValririaADView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		Message msg = view.messageHandler.obtainMessage(view.pendingWhat);
		Bundle b = new Bundle();
		b.putInt("goWhere", view.pendingMode);
		msg.setData(b);
		view.messageHandler.sendMessage(msg);
	}
}
