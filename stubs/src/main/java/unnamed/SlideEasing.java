// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class SlideEasing extends Interpolator {
	private static final SlideEasing INSTANCE = new SlideEasing();

	public static SlideEasing getInstance() { return INSTANCE; }
}
