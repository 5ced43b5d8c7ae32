package unnamed;

/**
 * timed action to handle arrow hits
 */
final class ArrowHitTask extends TimedAction {
	private Arrow arrow;

	ArrowHitTask(Arrow theArrow, float time) {
		super(0.5f);
		arrow = theArrow;
	}

	@Override
	public final void onAction() {
		// Checks run every 0.5 s, whatever time was passed in. The first live troop that collides
		// takes 99 damage.
		for (SoldierUnit troop : arrow.targets) {
			// if not already dying
			if (!troop.isDying()) {
				if (troop.collidesWith(arrow)) {
					arrow.activity.playSound("ArrowHit");
					troop.takeHit(99, 0);
					// reset() moves the arrow away and stops the timer, so the loop must end here.
					arrow.reset();
					// only the first hit counts
					break;
				}
			}
		}
	}
}
