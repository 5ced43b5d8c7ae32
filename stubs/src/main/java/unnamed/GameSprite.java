// Stands in for the game engine: another name of BaseSprite.
package unnamed;

public class GameSprite extends BaseSprite {
	public GameSprite(float x, float y, Sprite2 region) { super(x, y, region); }
	public GameSprite(float x, float y, float width, float height, Sprite2 region) { super(x, y, width, height, region); }
}
