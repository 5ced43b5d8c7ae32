// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class Interpolator2 extends Interpolator {
	private static final Interpolator2 INSTANCE = new Interpolator2();

	public static Interpolator2 getInstance() { return INSTANCE; }
}
