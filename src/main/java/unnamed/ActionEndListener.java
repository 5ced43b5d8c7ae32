/*
 * Runs when the panel's slide-out animation finishes: it restores the emotion overlay if effects
 * are on and the game continues, hides the panel, sets phase 0 on the player's own turn and
 * refreshes the end-turn button.
 */
package unnamed;

final class ActionEndListener implements AttachListener {

	private ActionScene scene;

	ActionEndListener(ActionScene st) {
		scene = st;
	}

	@Override
	public final void onFinished(Event event, Object data) {
		
		if (EffectManager.getInstance().enabled && !GameMgr.getInstance().gameOver)
			EmotionScene.getInstance().show();
		
		scene.hide();
		if (GameMgr.getInstance().isMyTurn)
			GameHud.getInstance().setPhase(0);
		
		GameHud.getInstance().refreshEndTurnButton();
	}

	@Override
	public final void onStarted(Event event, Object data) {
	}

}
