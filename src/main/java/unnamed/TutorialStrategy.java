/*
 * Card strategy that drives the tutorial script: begin starts it with a TutorialHelp1 action, and
 * every game callback apart from four calls TutorialScene3.advanceStep on the scene, so each
 * player action moves to the next step. onActionsEmpty shows a help dialog instead, onLordDeployed
 * advances only past a step threshold, and onTurnReset only sets MainScene's initialized flag.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialStrategy extends CardStrategy {

	private TutorialScene3 scene;

	TutorialStrategy(TutorialScene3 scene) {
		this.scene = scene;
	}

	/**
	 * advanceStep receives only the scene, not which event fired, so the event each step waits for
	 * is set purely by the order of steps in TutorialScene3.
	 */
	@Override
	public void onPanelTouched() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void apply() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onHandOpened() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onBattleStarted() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onLordUpgraded() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void refreshView() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onLordCardTapped() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onArmyCardTapped() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onToBattleClicked() {
		TutorialScene3.advanceStep(scene);
	}
	
	/**
	 * Opens the two-page tf_help22_1 dialog without setting a listener and without advancing the
	 * step.
	 */
	@Override
	public void onActionsEmpty() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help22_1, 2);
		TutorialScene2.getInstance().showDialog(true);
	}

	@Override
	public void onEndTurnClicked() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void select() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void selectTactic() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onLordPlaced() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void refreshPanel() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void buyCard() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onLordDeployed() {
		// A lord placed on the board advances only once stepIndex is 6 or more, so the lords the opening
		// deploys (OpeningScript) do not count.
		if (scene.stepIndex > 5) {
			TutorialScene3.advanceStep(scene);
		}
	}

	@Override
	public void buyStrategy() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void countAllCards() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void resolve() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void findEmptyLordSlot() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onLordDispatched() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onArmyRecruited() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onCollectGoldClicked() {
		TutorialScene3.advanceStep(scene);
	}

	/**
	 * Entry point: the TutorialHelp1 action, with a time of 3, opens the first dialog; later steps
	 * advance through the callbacks above.
	 */
	@Override
	public void begin() {
		new TutorialHelp1(this, 3, false).start();
	}

	/**
	 * Sets MainScene's initialized flag rather than advancing the step.
	 */
	@Override 
	public void onTurnReset() {
		MainScene.getInstance().initialized = true;
	} 
}
