// Stand-in for Google Analytics' component base (analytics): a part of one Job, usable once initialized.
package unnamed;

import android.util.Log;

public abstract class ServiceClientBase {
	protected final Job job;
	private boolean initialized;

	protected ServiceClientBase(Job job) {
		this.job = job;
	}

	protected abstract void onInit();

	public final void initialize() {
		onInit();
		initialized = true;
	}

	/** Any thread may call the components here. */
	final void checkState() {
	}

	final void checkInitialized() {
		if (!initialized)
			throw new IllegalStateException("Not initialized");
	}

	final void logMessage(String message) {
		Log.d("Analytics", message);
	}

	final void logMessage(String message, Object arg) {
		Log.d("Analytics", message + ": " + arg);
	}
}
