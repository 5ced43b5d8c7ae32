// Stands in for the game engine: an ease function singleton (the curve of Interpolator).
package unnamed;

public class Accelerator extends Interpolator {
	private static final Accelerator INSTANCE = new Accelerator();

	public static Accelerator getInstance() { return INSTANCE; }
	public static Accelerator get() { return INSTANCE; }
}
