/*
 * First step of the turn banner's background sequence; onActionItem hides the TurnScreen, disposes
 * BattleScene2's tasks with true and reapplies the HUD phase.
 */
package unnamed;

final class TurnEndAction extends ActionHandler
{
	private TurnScreen owner;
	
	TurnEndAction(TurnScreen screen)
	{
		super();
		owner = screen;
	}
	
	@Override
	public final void onAction()
	{
	}
	
	@Override
	public final void onActionItem(ActionEvent ce)
	{
		owner.hide();
		
		BattleScene2.getInstance().disposeTasks(true);
		GameHud.getInstance().reapplyPhase();
	}
}
