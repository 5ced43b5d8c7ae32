// Stands in for the game engine: a modifier of a node's x.
package unnamed;

/**
 * Eases x between two values and leaves y as it is.
 */
public class HorizontalMoveAction extends Modifier {
	public HorizontalMoveAction(float duration, float from, float to) { super(MOVE_X, duration, null, null, from, to); }
	public HorizontalMoveAction(float duration, float from, float to, AttachListener listener) { super(MOVE_X, duration, listener, null, from, to); }
	public HorizontalMoveAction(float duration, float from, float to, Interpolator ease) { super(MOVE_X, duration, null, ease, from, to); }
	public HorizontalMoveAction(float duration, float from, float to, AttachListener listener, Interpolator ease) { super(MOVE_X, duration, listener, ease, from, to); }
}
