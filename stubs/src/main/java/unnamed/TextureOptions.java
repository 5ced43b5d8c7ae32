// Stands in for the game engine: texture filter options (none matter here).
package unnamed;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
}
