package unnamed;

/**
 * Shows the main scene a moment after it is entered (MainScene.enterGame): the "Back" cover
 * HudManager.pushBack puts up goes away, as BackAction does after onEnter.
 */
final class DelayedShowAction extends TimedAction {

	DelayedShowAction(MainScene owner, float delay, boolean loop) {
		super(delay, loop);
	}

	@Override
	public final void onAction() {
		HudManager.getInstance().hideScene("Back");
		finish();
	}
}
