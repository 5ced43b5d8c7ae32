// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class PopOutEase extends Interpolator {
	private static final PopOutEase INSTANCE = new PopOutEase();

	public static PopOutEase getInstance() { return INSTANCE; }
}
