// Stands in for the game engine: a scene's background sprite.
package unnamed;

public class SpriteBackground extends ColorBackground {
	public final GameSprite sprite;

	public SpriteBackground(GameSprite sprite) {
		super(0, 0, 0);
		this.sprite = sprite;
	}
}
