// Stands in for the game engine: another name of ActionGroup.
package unnamed;

public class SequenceEffect extends ActionGroup {
	public SequenceEffect(EntityAction... parts) { super(parts); }
}
