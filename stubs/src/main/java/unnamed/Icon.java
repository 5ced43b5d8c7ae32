// Stands in for the game engine: another name of Sprite.
package unnamed;

public class Icon extends Sprite {
	public Icon(float x, float y, Descriptor tiles) { super(x, y, tiles); }
}
