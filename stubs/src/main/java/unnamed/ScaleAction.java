// Stands in for the game engine: a modifier of a node's colour (from/to red, green, blue).
package unnamed;

public class ScaleAction extends Modifier {
	public ScaleAction(float duration, float fromR, float toR, float fromG, float toG, float fromB, float toB) {
		super(COLOR, duration, null, null, fromR, toR, fromG, toG, fromB, toB);
	}
}
