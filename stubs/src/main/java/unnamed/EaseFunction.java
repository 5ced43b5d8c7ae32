// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class EaseFunction extends Interpolator {
	private static final EaseFunction INSTANCE = new EaseFunction();

	public static EaseFunction getInstance() { return INSTANCE; }
}
