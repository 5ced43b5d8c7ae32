package unnamed;

/**
 * Arrow lands on ground - stops the arrow and refreshes the lanes.
 */
final class ArrowGroundAction extends ActionHandler {

	private BattleScene battle;

	ArrowGroundAction(BattleScene battle) {
		this.battle = battle;
	}

	@Override
	public final void onAction() {
	}

	@Override
	public final void onActionItem(ActionEvent item) {
		battle.playSound("ArrowGround");
		// The arrow is marked and stopped before the lanes refresh. The casts require an Arrow,
		// else ClassCastException.
		item.setType(1);
		((Arrow)item).setType(1);
		((Arrow)item).stopFlight();
		// Refresh lane layout when the arrow lands
		battle.laneSet.sortChildren();
	}
}
