// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class HideInterpolator extends Interpolator {
	private static final HideInterpolator INSTANCE = new HideInterpolator();

	public static HideInterpolator getInstance() { return INSTANCE; }
}
