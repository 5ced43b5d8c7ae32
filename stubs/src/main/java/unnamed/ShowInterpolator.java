// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class ShowInterpolator extends Interpolator {
	private static final ShowInterpolator INSTANCE = new ShowInterpolator();

	public static ShowInterpolator getInstance() { return INSTANCE; }
}
