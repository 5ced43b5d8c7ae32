/*
 * Timed action with duration 1.5 that refreshes the resource panel's unit count, restarts the
 * battle scene's door shake modifiers, and then finishes.
 */
package unnamed;

final class ResetLayersAction extends TimedAction {
	/** The battle scene. */
	private BattleScene2 owner;

	ResetLayersAction(final BattleScene2 pOwner, float pDuration, boolean pIsRandom) {
		super(1.5f, false);
		this.owner = pOwner;
	}

	@Override
	public final void onAction() {
		ResourceInfoPanel.getInstance().refreshUnitCount();
		BattleScene2 bScene = this.owner;

		// Both doors are reset before the new modifiers go on; only the bottom door's modifier
		// reports to doorListener.
		bScene.topDoor.reset();
		bScene.bottomDoor.reset();
		bScene.topDoor.addModifier(new ShakeModifier(0.3f, 0, -400, Easing.getInstance()));
		bScene.bottomDoor.addModifier(new ShakeModifier(0.3f, 400, 800, bScene.doorListener, Easing.getInstance()));

		this.finish();
	}
	
}
