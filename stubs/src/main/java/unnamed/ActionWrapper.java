// Stands in for the game engine: repeats a modifier (for ever unless given a count).
package unnamed;

public class ActionWrapper extends Modifier {
	private final EntityAction part;
	private final int count;
	private int done;

	public ActionWrapper(EntityAction part) { this(part, -1); }

	public ActionWrapper(EntityAction part, int count) {
		super(DELAY, 0, null, null);
		this.part = part;
		this.count = count;
	}

	@Override
	public void reset() {
		super.reset();
		done = 0;
		part.reset();
	}

	@Override
	public float onUpdate(float seconds, SceneNode node) {
		if (isFinished()) return 0;
		begin(node);
		float left = seconds;
		while (true) {
			float used = part.onUpdate(left, node);
			left -= used;
			if (!part.isFinished()) break;
			if (++done == count) {
				end(node);
				break;
			}
			part.reset();
			if (left <= 0 || used == 0) break;
		}
		return seconds - left;
	}
}
