// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class ClosingEase extends Interpolator {
	private static final ClosingEase INSTANCE = new ClosingEase();

	public static ClosingEase getInstance() { return INSTANCE; }
}
