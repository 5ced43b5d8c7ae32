// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class PopEasing extends Interpolator {
	private static final PopEasing INSTANCE = new PopEasing();

	public static PopEasing getInstance() { return INSTANCE; }
}
