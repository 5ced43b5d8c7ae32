/*
 * Action callback that plays the "Alarm" sound through its TurnScreen when onAction fires;
 * onActionItem does nothing.
 */
package unnamed;

final class AlarmTurnAction extends ActionHandler
{
	private TurnScreen owner;

	AlarmTurnAction(TurnScreen screen)
	{
		super();
		owner = screen;
	}
	
	@Override
	public final void onAction()
	{
		owner.playSound("Alarm");
	}
	
	@Override
	public final void onActionItem(ActionEvent ce)
	{
	}
}
