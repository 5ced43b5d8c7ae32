// Stand-in for Google Analytics' stopwatch (analytics): remembers when it was last started.
package unnamed;

public final class Throttler {
	/** The job's time source. */
	public static final class Clock {
		public long currentTimeMillis() {
			return System.currentTimeMillis();
		}
	}

	private final Clock clock;
	private long startedAt;

	public Throttler(Clock clock) {
		this.clock = clock;
	}

	public void start() {
		startedAt = clock.currentTimeMillis();
	}

	public long getStartedAt() {
		return startedAt;
	}
}
