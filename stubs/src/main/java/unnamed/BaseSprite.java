// Stands in for the game engine: a node showing a texture region, sized from it.
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public class BaseSprite extends SceneNode implements Timer2 {
	public Sprite2 region;

	public BaseSprite(float x, float y, float width, float height, Sprite2 region) {
		super(x, y, width, height);
		this.region = region;
	}

	public BaseSprite(float x, float y, Sprite2 region) { this(x, y, region.getWidth(), region.getHeight(), region); }
	/** A sprite of a tiled region takes the size of one tile. */
	public BaseSprite(float x, float y, Descriptor tiles) { this(x, y, tiles.getTileWidth(), tiles.getTileHeight(), tiles); }

	public final Sprite2 getTextureRegion() { return region; }

	/** The width a label attached to the sprite centres in. */
	public float getValue() { return getWidth(); }

	/** Sets the size the sprite has at its base. */
	public void applySize(float width, float height) {
		setWidth(width);
		setHeight(height);
	}

	/** Draws nothing: no renderer here. */
	protected void drawClipped(GL10 gl, GraphicsContext context) { }
}
