// Stand-in for Google Play services' API client (Play Games sign-in): connecting succeeds on the main looper
// with one fixed local account.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class fA {
	public Context context;
	final List<fC> connected = new ArrayList<fC>();
	final List<fE> failed = new ArrayList<fE>();
	private boolean isConnected;

	/** Connects; a client already connected stays so, with no second callback. */
	public void b() {
		if (isConnected)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				isConnected = true;
				for (fC c : connected)
					c.onConnected(null);
			}
		});
	}

	public void connect() {
		b();
	}

	public void disconnect() {
		isConnected = false;
	}

	/** Whether it is connecting. */
	public boolean d() {
		return false;
	}

	/** Whether it is connected. */
	public boolean e() {
		return isConnected;
	}
}
