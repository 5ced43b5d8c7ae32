// Stands in for the game engine: a touch in game space (action 0 down, 1 up, 2 move).
package unnamed;

public class TouchEvent2 {
	private final int action;
	private final float x, y;

	public TouchEvent2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public final int getAction() { return action; }
	public final float getX() { return x; }
	public final float getY() { return y; }
	public final boolean isActionDown() { return action == 0; }
	public final boolean isActionUp() { return action == 1; }
	public final boolean isActionMove() { return action == 2; }
}
