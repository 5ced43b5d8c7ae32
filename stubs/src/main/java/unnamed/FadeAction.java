// Stands in for the game engine: a modifier of a node's alpha.
package unnamed;

public class FadeAction extends Modifier {
	public FadeAction(float duration, float from, float to) { super(ALPHA, duration, null, null, from, to); }
	public FadeAction(float duration, float from, float to, AttachListener listener) { super(ALPHA, duration, listener, null, from, to); }
}
