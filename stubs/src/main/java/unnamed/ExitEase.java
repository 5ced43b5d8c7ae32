// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class ExitEase extends Interpolator {
	private static final ExitEase INSTANCE = new ExitEase();

	public static ExitEase getInstance() { return INSTANCE; }
}
