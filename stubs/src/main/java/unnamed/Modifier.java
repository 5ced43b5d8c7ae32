// Stands in for the game engine: a modifier that moves one property of a node over time.
package unnamed;

/**
 * Moves one property of a node along each from/to pair by the eased share of time;
 * setAutoUnregister ignores its argument, and CENTER is a zero-length delay with nothing to
 * centre.
 */
public class Modifier implements Event, EntityAction {
	static final int DELAY = 0, ALPHA = 1, SCALE = 2, COLOR = 3, ROTATE = 4, MOVE = 5, MOVE_X = 6, MOVE_Y = 7;
	private final int kind;
	protected final float duration;
	private final float[] values;
	private final AttachListener listener;
	private final Interpolator ease;
	private float elapsed;
	private boolean started, finished;
	/** Centres text: nothing to do without a renderer. */
	public static final Modifier CENTER = new Modifier(DELAY, 0, null, null);

	/** values holds from/to pairs: (from, to) or (fromX, toX, fromY, toY) and so on. */
	Modifier(int kind, float duration, AttachListener listener, Interpolator ease, float... values) {
		this.kind = kind;
		this.duration = duration;
		this.listener = listener;
		this.ease = ease != null ? ease : Interpolator.getInstance();
		this.values = values;
	}

	public final boolean isFinished() { return finished; }
	public final float getDuration() { return duration; }
	public void setAutoUnregister(boolean auto) { }

	public void reset() {
		elapsed = 0;
		started = finished = false;
	}

	public float onUpdate(float seconds, SceneNode node) {
		if (finished) return 0;
		begin(node);
		float used = Math.min(seconds, duration - elapsed);
		elapsed += used;
		apply(node, ease.apply(duration <= 0 ? 1 : elapsed / duration));
		if (elapsed >= duration) end(node);
		return used;
	}

	final void begin(SceneNode node) {
		if (started) return;
		started = true;
		if (listener != null) listener.onStarted(this, node);
	}

	final void end(SceneNode node) {
		finished = true;
		if (listener != null) listener.onFinished(this, node);
	}

	private float value(int i, float p) { return values[2 * i] + (values[2 * i + 1] - values[2 * i]) * p; }

	private void apply(SceneNode n, float p) {
		switch (kind) {
		case ALPHA: n.setAlpha(value(0, p)); break;
		case SCALE: n.setScale(value(0, p), values.length > 2 ? value(1, p) : value(0, p)); break;
		case COLOR: n.setColor(value(0, p), value(1, p), value(2, p)); break;
		case ROTATE: n.setRotation(value(0, p)); break;
		case MOVE: n.setPosition(value(0, p), value(1, p)); break;
		case MOVE_X: n.setPosition(value(0, p), n.getY()); break;
		case MOVE_Y: n.setPosition(n.getX(), value(0, p)); break;
		}
	}
}
