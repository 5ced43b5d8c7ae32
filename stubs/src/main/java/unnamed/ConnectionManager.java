// Stand-in for Play services' service-binding helper (analytics).
package unnamed;

import android.content.Context;

/**
 * One shared instance that unbinds straight through the context.
 */
public final class ConnectionManager {
	private static final ConnectionManager instance = new ConnectionManager();

	public static ConnectionManager getInstance() {
		return instance;
	}

	public void unbindService(Context context, android.content.ServiceConnection connection) {
		context.unbindService(connection);
	}
}
