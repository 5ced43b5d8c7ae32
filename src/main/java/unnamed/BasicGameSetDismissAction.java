/*
 * Dismiss listener that opens the battle result window with the value 10 when the basic tutorial's
 * game-set dialog finishes.
 */
package unnamed;

final class BasicGameSetDismissAction implements OnFinishListener {
	BasicGameSetDismissAction(BasicTutorialCallbacks owner) {
	}
	@Override
	public final void onFinish(){
		BattleResultWindow.getInstance().showResult(10);
	}
}
