/*
 * Dismiss listener for the basic tutorial's opening dialog; when the dialog finishes, it plays one
 * page of the t0_onGameStartExtra1 text.
 */
package unnamed;

import com.welmelor.warGame.R;

final class BasicGameStartDismissAction implements OnFinishListener {
	BasicGameStartDismissAction(BasicGameStartTask owner) {
	}
	@Override
	public final void onFinish(){
		TutorialScene2.getInstance().dialog.playPageAction(R.string.t0_onGameStartExtra1,1);
	}
}
