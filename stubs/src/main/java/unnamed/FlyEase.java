// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class FlyEase extends Interpolator {
	private static final FlyEase INSTANCE = new FlyEase();

	public static FlyEase getInstance() { return INSTANCE; }
}
