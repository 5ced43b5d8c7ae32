// Stands in for the game engine: with one from/to pair a modifier of the rotation, with two of the position.
package unnamed;

public class MoveAction extends Modifier {
	public MoveAction(float duration, float from, float to) { super(ROTATE, duration, null, null, from, to); }
	public MoveAction(float duration, float fromX, float toX, float fromY, float toY) { super(MOVE, duration, null, null, fromX, toX, fromY, toY); }
	public MoveAction(float duration, float fromX, float toX, float fromY, float toY, AttachListener listener) { super(MOVE, duration, listener, null, fromX, toX, fromY, toY); }
	public MoveAction(float duration, float fromX, float toX, float fromY, float toY, Interpolator ease) { super(MOVE, duration, null, ease, fromX, toX, fromY, toY); }
	public MoveAction(float duration, float fromX, float toX, float fromY, float toY, AttachListener listener, Interpolator ease) { super(MOVE, duration, listener, ease, fromX, toX, fromY, toY); }
}
