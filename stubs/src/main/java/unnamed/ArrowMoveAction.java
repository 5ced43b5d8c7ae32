// Stands in for the game engine: another name of MoveAction's move of the position.
package unnamed;

public class ArrowMoveAction extends MoveAction {
	public ArrowMoveAction(float duration, float fromX, float toX, float fromY, float toY, AttachListener listener) { super(duration, fromX, toX, fromY, toY, listener); }
}
