// Stands in for the game engine: a region of a texture.
package unnamed;

public class Sprite2 {
	public final BaseTexture texture;
	private final int x, y;
	private int width, height;
	/** The name the region is registered under (kept by deepCopy). */
	public String name;

	public Sprite2(BaseTexture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final int getTexturePositionX() { return x; }
	public final int getTexturePositionY() { return y; }
	public final int getWidth() { return width; }
	public final int getHeight() { return height; }
	public final void setWidth(int width) { this.width = width; }
	public final void setHeight(int height) { this.height = height; }

	public Sprite2 deepCopy() {
		Sprite2 copy = new Sprite2(texture, x, y, width, height);
		copy.name = name;
		return copy;
	}
}
