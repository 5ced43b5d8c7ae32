// Stands in for the game engine: runs modifiers one after another.
package unnamed;

public class ActionGroup extends Modifier {
	private final EntityAction[] parts;
	private int index;

	public ActionGroup(EntityAction... parts) { this(null, parts); }

	public ActionGroup(AttachListener listener, EntityAction... parts) {
		super(DELAY, 0, listener, null);
		this.parts = parts;
	}

	@Override
	public void reset() {
		super.reset();
		index = 0;
		for (EntityAction m : parts) m.reset();
	}

	@Override
	public float onUpdate(float seconds, SceneNode node) {
		if (isFinished()) return 0;
		begin(node);
		float left = seconds;
		for (; index < parts.length; index++) {
			left -= parts[index].onUpdate(left, node);
			if (!parts[index].isFinished()) break;
		}
		if (index == parts.length) end(node);
		return seconds - left;
	}
}
