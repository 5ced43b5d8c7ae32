// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class Interpolator3 extends Interpolator {
	private static final Interpolator3 INSTANCE = new Interpolator3();

	public static Interpolator3 getInstance() { return INSTANCE; }
}
