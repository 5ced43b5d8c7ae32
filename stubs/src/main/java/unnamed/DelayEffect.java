// Stands in for the game engine: another name of DelayAction.
package unnamed;

public class DelayEffect extends DelayAction {
	public DelayEffect(float duration) { super(duration); }
}
