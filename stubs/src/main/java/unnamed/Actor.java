// Stands in for the game engine: another name of SceneNode, the one panels extend.
package unnamed;

public class Actor extends SceneNode {
	public Actor() { }
	public Actor(float x, float y) { super(x, y); }
}
