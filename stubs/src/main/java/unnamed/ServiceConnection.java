// Stand-in for Google Analytics' connection to the device analytics service (analytics): no such service
// runs here, so connecting hands out an in-process one that keeps the hits it is sent.
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.analytics.internal.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ServiceConnection implements android.content.ServiceConnection {
	/** Every hit the in-process service was sent. */
	public static final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();
	final ServiceClient client;

	ServiceConnection(ServiceClient client) {
		this.client = client;
	}

	IAnalyticsService connect() {
		return new IAnalyticsService() {
			public void sendHits(Map<String, String> hit, long timestamp, String path, List<Command> commands) {
				synchronized (sentHits) {
					sentHits.add(hit);
				}
			}
		};
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		new Handler(Looper.getMainLooper()).post(new ServiceDisconnectTask(this, name));
	}
}
