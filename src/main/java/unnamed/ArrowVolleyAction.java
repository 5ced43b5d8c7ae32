package unnamed;

import java.util.ArrayList;

/**
 * Fires the first idle arrow of the pool toward a random point on one side of the board.
 */
final class ArrowVolleyAction extends TimedAction {
	private final ArrayList targetList;
	private final boolean towardLeft; // true = launched from the right edge toward the left side
	private BattleScene battle;

	ArrowVolleyAction(BattleScene battle, float duration, ArrayList targetList, boolean towardLeft) {
		super(duration);
		this.battle = battle;
		this.targetList = targetList;
		this.towardLeft = towardLeft;
	}

	@Override
	public final void onAction() {
		// Decremented on every update, even when no arrow in the pool qualifies and nothing is
		// fired.
		battle.cardsLeft--;
		// Pick arrow from pool
		for (Arrow a : battle.particles) {
			// Only the first hidden (idle) arrow is used; the break below limits each
			// update to one arrow.
			if ( ! a.isVisible()) {
				// Play a random bow sound
				if (RandomUtil.randomInt(0, 1) == 0)
					battle.playSound("Bow");
				else
					battle.playSound("ArrowShoot");
				// Configure arrow
				a.setType(0);
				a.reset();
				a.setTargets(targetList);
				a.launch();

				if (towardLeft) {
					// Start at the right edge, aim at the left side of the board
					float startX = 480f;
					float startY = RandomUtil.randomInt(100, 250);
					a.setPosition(startX, startY);
					float targetX = RandomUtil.randomInt(0, 170);
					float targetY = RandomUtil.randomInt(400, 760);
					// Measured from a.getX()/a.getY(), read after setStart, so the order of these
					// calls matters.
					final Vector2 dir = new Vector2(targetX - a.getX(), targetY - a.getY());
					// Squared length, truncated to int; e.g. (480,100) to (0,400) gives 480² +
					// 300² = 320400.
					final int dist = (int)dir.lengthSquared();
					// Squared as well (230400) so it is on the same scale as the squared distance.
					final float speed = 480f * 480f;
					float moveDuration = TravelTime.compute(speed, 0.5f, dist);
					a.setRotation((float)dir.angle());
					a.addAction(new ArrowMoveAction(moveDuration, a.getX(), targetX, a.getY(), targetY, battle.cardListener));
				} else {
					// Start beyond the left edge, aim at the right side of the board
					float startX = -50f;
					float startY = RandomUtil.randomInt(100, 250);
					a.setPosition(startX, startY);

					float targetX = RandomUtil.randomInt(280, 460);
					float targetY = RandomUtil.randomInt(400, 760);

					final Vector2 dir = new Vector2(targetX - a.getX(), targetY - a.getY());
					final int dist = (int)dir.lengthSquared();
					final float speed = 480f * 480f;
					float moveDuration = TravelTime.compute(speed, 0.5f, dist);
					a.setRotation((float)dir.angle());

					a.addAction(new ArrowMoveAction(moveDuration, a.getX(), targetX, a.getY(), targetY, battle.cardListener));
				}
				a.setVisible(true);
				break;
			}
		}
		// Finishes even when no arrow was launched.
		this.finish();
	}
}
