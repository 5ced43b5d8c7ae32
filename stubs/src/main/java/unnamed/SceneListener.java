// Stands in for the game engine: the hooks TouchHandler calls.
package unnamed;

public abstract class SceneListener {
	public abstract void onPress();
	public abstract void onClick();
	public abstract void onRelease();
	public abstract void onMove();
	public abstract void onDragOut();
}
