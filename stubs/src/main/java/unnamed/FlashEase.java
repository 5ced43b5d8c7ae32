// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class FlashEase extends Interpolator {
	private static final FlashEase INSTANCE = new FlashEase();

	public static FlashEase getInstance() { return INSTANCE; }
}
