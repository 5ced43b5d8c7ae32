// Stand-in for the in-app billing setup listener: keeps the setup result on the manager.
package unnamed;

import android.util.Log;

public final class BillingSetupListener {
	private final BillingManager manager;

	public BillingSetupListener(BillingManager manager) {
		this.manager = manager;
	}

	public void onSetupFinished(BillingResult result) {
		Log.d("Billing", "Setup finished: " + result);
		manager.setupResult = result;
	}
}
