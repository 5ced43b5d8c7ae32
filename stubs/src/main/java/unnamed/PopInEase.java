// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class PopInEase extends Interpolator {
	private static final PopInEase INSTANCE = new PopInEase();

	public static PopInEase getInstance() { return INSTANCE; }
}
