// Stands in for the game engine: a modifier that only waits.
package unnamed;

public class DelayAction extends Modifier {
	public DelayAction(float duration) { super(DELAY, duration, null, null); }
	public DelayAction(float duration, AttachListener listener) { super(DELAY, duration, listener, null); }
}
