/*
 * Timed action with duration 0.7 that turns on the battle scene's sound and then finishes.
 */
package unnamed;

final class ShowOwnerAction extends TimedAction {
	/** The battle scene. */
	private BattleScene2 owner;

	ShowOwnerAction(final BattleScene2 pOwner, final float pDuration, final boolean pIsRandom) {
		super(0.7f, false);
		this.owner = pOwner;
	}

	@Override
	public final void onAction() {
		owner.setSoundEnabled(true);
		this.finish();
	}
	
}
