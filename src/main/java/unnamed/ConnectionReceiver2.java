/*
 * For each broadcast received, reads the current connection type from GAPlatform and pushes it to
 * CppWrapper, ignoring the intent's contents.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gameanalytics.sdk.CppWrapper;
import com.gameanalytics.sdk.GAPlatform;

public final class ConnectionReceiver2 extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		CppWrapper.setConnectionType(GAPlatform.getConnectionType());
	}
}
