package unnamed;

/**
 * Spawns units from the pending enemy queue, up to four per tick, refilling the queue when it is empty.
 * Finishes when nothing remains.
 */
final class SpawnRightUnitsAction extends TimedAction {
	private BattleScene battle;

	SpawnRightUnitsAction(BattleScene battle, float duration) {
		super(0.55f);
		this.battle = battle;
	}

	@Override
	public final void onAction() {
		// Checked before the queue, so nothing spawns once the result layer sits at x 0.
		if (battle.resultLayer.getX() == 0) {
			this.finish();
		} else if (battle.pendingEnemy.size() >= 4) {
			for (int i = 0; i < 4; i++) {
				BattleScene.deployNextEnemy(battle);
			}
		} else {
			// With 1 to 3 units queued, only one spawns this tick.
			if (battle.pendingEnemy.size() > 0) {
				BattleScene.deployNextEnemy(battle);
			} else if (battle.pendingEnemy.size() == 0) {
				battle.addEnemyCards();
				// Four spawns are attempted after a refill, however many it added.
				for (int i = 0; i < 4; i++) {
					BattleScene.deployNextEnemy(battle);
				}
			}
		}
	}
}
