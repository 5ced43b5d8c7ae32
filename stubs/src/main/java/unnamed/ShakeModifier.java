// Stands in for the game engine: a modifier of a node's y.
package unnamed;

public class ShakeModifier extends Modifier {
	public ShakeModifier(float duration, float from, float to) { super(MOVE_Y, duration, null, null, from, to); }
	public ShakeModifier(float duration, float from, float to, AttachListener listener) { super(MOVE_Y, duration, listener, null, from, to); }
	public ShakeModifier(float duration, float from, float to, Interpolator ease) { super(MOVE_Y, duration, null, ease, from, to); }
	public ShakeModifier(float duration, float from, float to, AttachListener listener, Interpolator ease) { super(MOVE_Y, duration, listener, ease, from, to); }
}
