// Stand-in for the connection to the Play billing service. No service answers here, so it is only
// connected if a test binds one; the helper's service interface then stays empty (no binder stub exists).
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {
	private final BillingHelper helper;
	private final BillingSetupListener listener;

	public BillingServiceConnection(BillingHelper helper, BillingSetupListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		if (helper.disposed)
			return;
		helper.logDebug("Billing service connected.");
		if (listener != null)
			listener.onSetupFinished(new BillingResult(3, "Billing service has no interface here."));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		helper.logDebug("Billing service disconnected.");
		helper.service = null;
	}
}
