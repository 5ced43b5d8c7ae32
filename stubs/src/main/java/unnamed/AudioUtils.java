// Stands in for the game engine: an ease function singleton (the curve of Interpolator), the one the battle HUD slides with.
package unnamed;

public class AudioUtils extends Interpolator {
	private static final AudioUtils INSTANCE = new AudioUtils();

	public static AudioUtils getInstance() { return INSTANCE; }
}
