// Stands in for the game engine: a modifier of a node's scale.
package unnamed;

public class ScaleAction2 extends Modifier {
	public ScaleAction2(float duration, float from, float to) { super(SCALE, duration, null, null, from, to); }
	public ScaleAction2(float duration, float from, float to, AttachListener listener) { super(SCALE, duration, listener, null, from, to); }
	public ScaleAction2(float duration, float from, float to, Interpolator ease) { super(SCALE, duration, null, ease, from, to); }
	public ScaleAction2(float duration, float from, float to, AttachListener listener, Interpolator ease) { super(SCALE, duration, listener, ease, from, to); }
	public ScaleAction2(float duration, float fromX, float toX, float fromY, float toY) { super(SCALE, duration, null, null, fromX, toX, fromY, toY); }
	public ScaleAction2(float duration, float fromX, float toX, float fromY, float toY, AttachListener listener) { super(SCALE, duration, listener, null, fromX, toX, fromY, toY); }
	public ScaleAction2(float duration, float fromX, float toX, float fromY, float toY, Interpolator ease) { super(SCALE, duration, null, ease, fromX, toX, fromY, toY); }
}
