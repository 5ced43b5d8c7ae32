// Stands in for the game engine: calls back after a delay, once or repeating.
package unnamed;

public class TimerHandler implements FrameUpdateHandler {
	private final float delay;
	private final boolean repeat;
	private final TimerCallback callback;
	private float elapsed;
	private boolean done;

	public TimerHandler(float delay, boolean repeat, TimerCallback callback) {
		this.delay = delay;
		this.repeat = repeat;
		this.callback = callback;
	}

	public TimerHandler(float delay, TimerCallback callback) { this(delay, false, callback); }

	public void onUpdate(float seconds) {
		if (done) return;
		elapsed += seconds;
		while (!done && elapsed >= delay) {
			elapsed -= delay;
			done = !repeat;
			callback.onTimePassed(this);
			// A delay of zero or less fires once per update here; the engine's repeating timer
			// would keep firing within that update.
			if (delay <= 0) break;
		}
	}

	public void reset() {
		elapsed = 0;
		done = false;
	}
}
