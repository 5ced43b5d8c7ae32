/*
 * Timed action that, once started by MainScene.onEnter, hides the HUD scene "Back" and then
 * finishes.
 */
package unnamed;

final class BackAction extends TimedAction {
	/** @see TimedAction */
	BackAction(final MainScene pParent, final float pDuration, final boolean pIsRandom) {
		super(1.0f, false);
	}

	@Override
	public final void onAction() {
		HudManager.getInstance().hideScene("Back");
		this.finish();
	}

}
