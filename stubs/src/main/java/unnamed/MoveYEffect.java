// Stands in for the game engine: another name of ShakeModifier.
package unnamed;

public class MoveYEffect extends ShakeModifier {
	public MoveYEffect(float duration, float from, float to, Interpolator ease) { super(duration, from, to, ease); }
}
