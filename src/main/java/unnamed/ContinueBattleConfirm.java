/*
 * Answers the resume-battle dialog. Confirming sets the stage index to -1, installs a
 * SaveDataRestorer as the selection, starts the battle, then sets player B's AI level from the
 * saved AISmartLevel. Cancelling resets the game manager.
 */
package unnamed;

final class ContinueBattleConfirm
	extends DialogCallback {

	private ContinueBattleButton button;

	ContinueBattleConfirm(ContinueBattleButton battleButton) {
		button = battleButton;
	}

	@Override
	public final void onConfirm() {
		StageSelectScene.getInstance().stageIndex = -1;
		button.host.dataManager.endingTurn = true;
		GameMgr dm = button.host.dataManager;
		dm.selection = new SaveDataRestorer(dm);
		BattleScene2.getInstance().startBattle(true, -1);
		dm.playerB.setAi(4, dm.map.getInt("AISmartLevel"), true);
	}

	@Override
	public final void onCancel() {
		super.onCancel();
		button.host.dataManager.reset();
	}
}
