/*
 * Runnable that empties the battle scene's player and enemy layers and drops the selected card,
 * which lets SceneTouchHandler2 handle slot taps again.
 */
package unnamed;

final class ClearPendingRunnable implements Runnable {
	/** The battle scene instance. */
	private BattleScene2 owner;

	ClearPendingRunnable(BattleScene2 pParent) {
		this.owner = pParent;
	}

	@Override
	public final void run() {
		owner.playerLayer.clearChildren();
		owner.enemyLayer.clearChildren();
		owner.selectedCard = null;
	}
}
