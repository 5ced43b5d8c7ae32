// Stands in for the game engine: a task on the engine clock that runs onAction after its delay, repeating unless told not to.
package unnamed;

public class TimedAction implements FrameUpdateHandler {
	/** Set by the hook to stop a repeating action. */
	protected boolean finished;
	private final float delay;
	private final boolean loop;
	private float left, elapsed;
	private boolean paused, registered;

	public TimedAction(float delay) { this(delay, true); }

	public TimedAction(float delay, boolean loop) {
		this.delay = delay;
		this.loop = loop;
		left = delay;
	}

	/** The hook, run each time the delay passes. */
	public void onAction() { }

	public void onUpdate(float seconds) {
		if (paused || finished) return;
		elapsed += seconds;
		left -= seconds;
		if (left > 0) return;
		onAction();
		if (loop && !finished) left += delay;
		else finish();
	}

	public void reset() {
		left = delay;
		elapsed = 0;
		finished = paused = false;
	}

	public final TimedAction start() {
		reset();
		register();
		return this;
	}
	public final TimedAction restart() { return start(); }
	public final void register() {
		if (!registered) Engine.current.registerUpdateHandler(this);
		registered = true;
	}
	public final void unregister() {
		if (registered) Engine.current.unregisterUpdateHandler(this);
		registered = false;
	}
	public final void finish() { finished = true; unregister(); }
	public final void stop() { finish(); }
	public final void cancel() { finish(); }
	public final void complete() { finish(); }
	public final void pause() { paused = true; }
	public final void resume() { paused = false; }
	public final boolean isStopped() { return finished; }
	public final float getElapsed() { return elapsed; }
}
