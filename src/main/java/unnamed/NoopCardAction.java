package unnamed;

/**
 * Hides the item when the action completes
 */
final class NoopCardAction extends ActionHandler {
	/**
	 * The battle argument is unused; only the per-item callback acts.
	 */
	NoopCardAction(BattleScene battle) {
	}

	@Override
	public final void onAction() {
	}

	@Override
	public final void onActionItem(ActionEvent item) {
		item.setVisible(false);
	}
}
