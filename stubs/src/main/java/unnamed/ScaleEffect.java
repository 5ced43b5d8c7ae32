// Stands in for the game engine: another name of ScaleAction2.
package unnamed;

public class ScaleEffect extends ScaleAction2 {
	public ScaleEffect(float duration, float from, float to) { super(duration, from, to); }
	public ScaleEffect(float duration, float fromX, float toX, float fromY, float toY, Interpolator ease) { super(duration, fromX, toX, fromY, toY, ease); }
}
