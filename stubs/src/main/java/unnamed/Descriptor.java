// Stands in for the game engine: a texture region cut into columns and rows of tiles.
package unnamed;

public class Descriptor extends Sprite2 {
	public final int cols, rows;
	/** The tile shown. */
	public int offset;

	public Descriptor(BaseTexture texture, int x, int y, int width, int height, int cols, int rows) {
		super(texture, x, y, width, height);
		this.cols = cols;
		this.rows = rows;
	}

	public final int getTileWidth() { return getWidth() / cols; }
	public final int getTileHeight() { return getHeight() / rows; }

	public final Descriptor copy() {
		Descriptor copy = new Descriptor(texture, getTexturePositionX(), getTexturePositionY(), getWidth(), getHeight(), cols, rows);
		copy.name = name;
		copy.offset = offset;
		return copy;
	}

	@Override
	public Sprite2 deepCopy() { return copy(); }
}
