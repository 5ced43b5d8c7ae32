// Stands in for the game engine: another name of MoveAction's move of the position.
package unnamed;

public class MoveXYAction extends MoveAction {
	public MoveXYAction(float duration, float fromX, float toX, float fromY, float toY) { super(duration, fromX, toX, fromY, toY); }
}
