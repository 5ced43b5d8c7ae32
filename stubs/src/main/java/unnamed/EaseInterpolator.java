// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class EaseInterpolator extends Interpolator {
	private static final EaseInterpolator INSTANCE = new EaseInterpolator();

	public static EaseInterpolator getInstance() { return INSTANCE; }
}
