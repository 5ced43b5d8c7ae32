/*
 * Dismiss listener that plays one page of the t0_onTurnStart1_Extra1 text after the first
 * turn-start lesson; onTurnReset replays that page until turnStart1Done.
 */
package unnamed;

import com.welmelor.warGame.R;

final class BasicTurnStart1DismissAction implements OnFinishListener {
	BasicTurnStart1DismissAction(BasicTutorialCallbacks owner) {
	}
	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().dialog.playPageAction(R.string.t0_onTurnStart1_Extra1,1);
	}
}
