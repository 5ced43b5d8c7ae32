// Stands in for the game engine: a scene's background colour.
package unnamed;

public class ColorBackground {
	public final float red, green, blue;

	public ColorBackground(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
