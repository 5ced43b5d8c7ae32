// Stands in for the game engine: a plain coloured rectangle.
package unnamed;

public class ColoredRect extends SceneNode {
	public ColoredRect(float x, float y, float width, float height) { super(x, y, width, height); }
}
