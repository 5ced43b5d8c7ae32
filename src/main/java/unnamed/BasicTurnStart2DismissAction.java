/*
 * Dismiss listener that plays one page of the t0_onTurnStart2_Extra1 text after the second
 * turn-start lesson; onTurnReset replays that page until turnStart2Done.
 */
package unnamed;

import com.welmelor.warGame.R;

final class BasicTurnStart2DismissAction implements OnFinishListener {
	BasicTurnStart2DismissAction(BasicTutorialCallbacks owner) {
	}
	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().dialog.playPageAction(R.string.t0_onTurnStart2_Extra1,1);
	}
}
