// Stand-in for Google Play services' API client builder: collects the listeners; APIs and scopes are only tokens.
package unnamed;

import android.content.Context;

public class fB {
	private final fA client = new fA();

	public fB(Context context) {
		client.context = context.getApplicationContext();
	}

	public fB a(fC listener) {
		client.connected.add(listener);
		return this;
	}

	public fB a(fE listener) {
		client.failed.add(listener);
		return this;
	}

	public fB a(Object apiOrScope) {
		return this;
	}

	public fA b() {
		return client;
	}
}
