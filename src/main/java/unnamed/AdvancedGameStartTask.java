/*
 * Timed action that, 2 seconds after it starts, shows the tutorial scene with two game-start pages
 * and then stops itself so it fires once.
 */
package unnamed;

import com.welmelor.warGame.R;

final class AdvancedGameStartTask extends TimedAction {
	AdvancedGameStartTask(AdvancedTutorialCallbacks owner, float delay, boolean flag) {
		super(2.0f, false);
	}
	@Override
	public final void onAction(){
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(R.string.t1_onGameStart1,2);
		TutorialScene2.getInstance().showDialog(true);
		stop();
	}
}
