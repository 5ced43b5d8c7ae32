// Stands in for the game engine: runs modifiers side by side.
package unnamed;

/**
 * getDuration gives 0 here, not the longest part's duration.
 */
public class ParallelAction extends Modifier {
	private final EntityAction[] parts;

	public ParallelAction(EntityAction... parts) {
		super(DELAY, 0, null, null);
		this.parts = parts;
	}

	@Override
	public void reset() {
		super.reset();
		for (EntityAction m : parts) m.reset();
	}

	@Override
	public float onUpdate(float seconds, SceneNode node) {
		if (isFinished()) return 0;
		begin(node);
		float used = 0;
		boolean done = true;
		for (EntityAction m : parts) {
			used = Math.max(used, m.onUpdate(seconds, node));
			done &= m.isFinished();
		}
		if (done) end(node);
		return done ? used : seconds;
	}
}
