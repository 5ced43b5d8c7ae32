package unnamed;

import com.welmelor.warGame.R;

/**
 * Maps game events and signals to tutorial progress. Almost every one advances the scene by
 * exactly one step.
 */
final class TutorialStrategy extends CardStrategy {

	private TutorialScene3 scene;

	TutorialStrategy(TutorialScene3 scene) {
		this.scene = scene;
	}

	@Override
	public void onEventK() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onEventM() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onEventR() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onEventD() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onEventE() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onEventQ() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onEventF() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onEventG() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onEventC() {
		TutorialScene3.advanceStep(scene);
	}
	
	@Override
	public void onEventO() {
		// Shows tf_help22_1 but neither advances the step nor sets a new finish listener.
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.setTextResource(
				R.string.tf_help22_1, 2);
		TutorialScene2.getInstance().showDialog(true);
	}

	@Override
	public void onEventP() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalG() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalA() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalL() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalH() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalT() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalR() {
		// Signal R advances only once stepIndex is 6 or more. Earlier R signals are ignored.
		if (scene.stepIndex > 5) {
			TutorialScene3.advanceStep(scene);
		}
	}

	@Override
	public void onSignalV() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalK() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalX() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalY() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalZ() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalS() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalW() {
		TutorialScene3.advanceStep(scene);
	}

	@Override
	public void onSignalB() {
		// Does not advance. It schedules TutorialHelp1, which fixes its own delay of 3 and does
		// not loop.
		new TutorialHelp1(this, 3, false).start();
	}

	@Override 
	public void onSignalC() {
		// Only marks MainScene as initialized. The tutorial step stays where it is.
		MainScene.getInstance().initialized = true;
	} 
}
