// Stand-in for the in-app billing (Play billing service) glue: holds the helper and error handler for the
// running activity.
package unnamed;

import android.content.Context;

import com.welmelor.lib.YoActivity;

public final class BillingManager {
	private static BillingManager instance;
	public BillingHelper helper;
	public Context context;
	public BillingErrorHandler errorHandler;
	public BillingResult setupResult;

	public static BillingManager getInstance() {
		if (instance == null)
			instance = new BillingManager();
		// The running activity; a new one replaces the last.
		instance.context = YoActivity.getInstance();
		return instance;
	}
}
