package unnamed;

/**
 * Spawns units from the deck queue, up to four per tick, refilling the queue when it is empty.
 * Finishes when nothing remains.
 */
final class SpawnLeftUnitsAction extends TimedAction {
	private BattleScene battle;

	SpawnLeftUnitsAction(BattleScene battle, float duration) {
		super(0.55f);
		this.battle = battle;
	}

	@Override
	public final void onAction() {
		// Checked before the queue, so nothing spawns once the result layer sits at x 0.
		if (battle.resultLayer.getX() == 0) {
			this.finish();
		} else if (battle.deckQueue.size() >= 4) {
			for (int i = 0; i < 4; i++) {
				BattleScene.deployNextAlly(battle);
			}
		} else {
			// With 1 to 3 units queued, only one spawns this tick.
			if (battle.deckQueue.size() > 0) {
				BattleScene.deployNextAlly(battle);
			} else if (battle.deckQueue.size() == 0) {
				BattleScene.refillAllyQueue(battle);
				// Four spawns are attempted after a refill, however many the refill added.
				for (int i = 0; i < 4; i++) {
					BattleScene.deployNextAlly(battle);
				}
			}
		}
	}
}
