/*
 * Hides its soldier when triggered; takeHit places it in the death fade sequence.
 */
package unnamed;

final class MoveEndListener extends ActionHandler
{
	private SoldierUnit unit;
	
	MoveEndListener(SoldierUnit profile)
	{
		unit = profile;
	}
	
	@Override
	public final void onAction()
	{

	}

	@Override
	public final void onActionItem(ActionEvent pEvent)
	{
		unit.setVisible(false);
	}
}
