// Stand-in for Google Analytics' service job (analytics): what its components share.
package unnamed;

import android.content.Context;

public class Job {
	private final Context context;
	private final Dispatcher dispatcher;
	private final Logger2 logger = new Logger2();
	private final Throttler.Clock clock = new Throttler.Clock();
	private final ConfigValues config = new ConfigValues();

	public Job(Context context, Dispatcher dispatcher) {
		this.context = context;
		this.dispatcher = dispatcher;
	}

	/** Told when the analytics service comes and goes. */
	public interface Dispatcher {
		void onServiceConnected();

		void onServiceDisconnected();
	}

	public Context getContext() {
		return context;
	}

	public Dispatcher getDispatcher() {
		return dispatcher;
	}

	public Logger2 getLogger() {
		return logger;
	}

	public Throttler.Clock getClock() {
		return clock;
	}

	public ConfigValues getConfig() {
		return config;
	}
}
