/*
 * Timed check that adds to the tutorial's idleTurns each time it runs while player A has no action
 * points, and resets the count otherwise.
 */
package unnamed;

final class IdleTurnCheck extends TimedAction {
	TutorialState owner;
	IdleTurnCheck(TutorialState owner, float delay) {
		super(1.0f);
		this.owner = owner;
	}
	
	@Override
	public final void onAction() {
		if(GameMgr.getInstance().playerA.getActionPoints() <= 0){
			owner.idleTurns++;
			// At 10 or more counts, a reminder appears on each run unless a message is already
			// showing, until IdleTurnReset or an end-turn click resets the count.
			if (owner.idleTurns >= 10 && !MessageDialog.getInstance().isShowing()) {
				MessageDialog.getInstance().show("行動力耗盡，請點選畫面下方的「回合結束」。", new IdleTurnReset(this));
			}
		}else{
			owner.idleTurns = 0;
		}
	}
}
