/*
 * Timed action that, 2 seconds after it starts, shows six opening pages and then stops so it fires
 * once. The dismiss listener is set before showDialog, so closing the pages plays the extra page.
 */
package unnamed;

import com.welmelor.warGame.R;

final class BasicGameStartTask extends TimedAction {
	BasicGameStartTask(BasicTutorialCallbacks owner, float delay, boolean flag) {
		super(2.0f, false);
	}
	@Override
	public final void onAction(){
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(R.string.t0_onGameStart1,6);
		TutorialScene2.getInstance().setListener(new BasicGameStartDismissAction(this));
		TutorialScene2.getInstance().showDialog(true);
		stop();
	}
}
