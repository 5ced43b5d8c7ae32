// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class Easing extends Interpolator {
	private static final Easing INSTANCE = new Easing();

	public static Easing getInstance() { return INSTANCE; }
	public static Easing linear() { return INSTANCE; }
	public static Easing get() { return INSTANCE; }
}
