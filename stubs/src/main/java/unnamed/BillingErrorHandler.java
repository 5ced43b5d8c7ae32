// Stand-in for the in-app billing error handler: logs errors and activity results.
package unnamed;

import android.app.Activity;
import android.util.Log;

public final class BillingErrorHandler {
	public BillingErrorHandler(Activity activity) {
	}

	public void onError(Exception e) {
		Log.e("Billing", "Billing error", e);
	}

	public void onResult(int resultCode) {
		Log.d("Billing", "Activity result " + resultCode);
	}
}
