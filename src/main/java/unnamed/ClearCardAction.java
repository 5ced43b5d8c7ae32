package unnamed;

/**
 * Resets the arrow when the action completes
 */
final class ClearCardAction extends ActionHandler {
	ClearCardAction(BattleScene battle) {
	}

	@Override
	public final void onAction() {
	}

	@Override
	public final void onActionItem(ActionEvent item) {
		((Arrow)item).reset();
	}
}
