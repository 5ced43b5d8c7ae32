// Stands in for the game engine: an ease function (linear here; the other ease names extend it).
package unnamed;

public class Interpolator {
	private static final Interpolator INSTANCE = new Interpolator();

	public static Interpolator getInstance() { return INSTANCE; }
	public static Interpolator get() { return INSTANCE; }

	/** Share of the way done for a share of the time. */
	public float apply(float t) { return t; }
}
