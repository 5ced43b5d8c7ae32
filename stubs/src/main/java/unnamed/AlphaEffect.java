// Stands in for the game engine: another name of FadeAction.
package unnamed;

public class AlphaEffect extends FadeAction {
	public AlphaEffect(float duration, float from, float to) { super(duration, from, to); }
}
