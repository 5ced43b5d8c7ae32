// Stands in for the game engine: another name of ActionWrapper.
package unnamed;

public class LoopEffect extends ActionWrapper {
	public LoopEffect(EntityAction part) { super(part); }
}
