/*
 * Dismiss listener that plays one page of the t0_onSwitchToHandExtra1 text after the hand-switch
 * lesson closes; onTurnReset replays that page until handSwitched is set.
 */
package unnamed;

import com.welmelor.warGame.R;

final class BasicSwitchHandDismissAction implements OnFinishListener {
	BasicSwitchHandDismissAction(BasicTutorialCallbacks owner) {
	}
	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().dialog.playPageAction(R.string.t0_onSwitchToHandExtra1,1);
	}
}
