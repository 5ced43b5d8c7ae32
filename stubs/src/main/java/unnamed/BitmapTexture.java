// Stands in for the game engine: a texture of a given size.
package unnamed;

public class BitmapTexture implements BaseTexture {
	private final int width, height;

	public BitmapTexture(int width, int height, TextureOptions options) {
		this.width = width;
		this.height = height;
	}

	public BitmapTexture(int width, int height) { this(width, height, TextureOptions.DEFAULT); }

	public final int getWidth() { return width; }
	public final int getHeight() { return height; }
}
