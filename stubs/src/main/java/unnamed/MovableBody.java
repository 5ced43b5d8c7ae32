// Stands in for the game engine: moves a node by a velocity each frame.
package unnamed;

public class MovableBody implements FrameUpdateHandler {
	private final SceneNode node;
	private float velocityX, velocityY;

	public MovableBody(SceneNode node) { this.node = node; }

	public final void setVelocity(float x, float y) { velocityX = x; velocityY = y; }
	public final void setVelocityX(float x) { velocityX = x; }

	public void onUpdate(float seconds) {
		node.setPosition(node.getX() + velocityX * seconds, node.getY() + velocityY * seconds);
	}

	public void reset() { velocityX = velocityY = 0; }
}
