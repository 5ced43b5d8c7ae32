// Stands in for the game engine: another name of BaseSprite.
package unnamed;

public class ImageSprite extends BaseSprite {
	public ImageSprite(float x, float y, Sprite2 region) { super(x, y, region); }
	public ImageSprite(float x, float y, float width, float height, Sprite2 region) { super(x, y, width, height, region); }
}
