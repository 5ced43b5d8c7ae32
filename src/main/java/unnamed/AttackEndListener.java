/*
 * Ends a dying soldier's looping hit animation and holds it on frame 3, once the 0.6 second delay
 * in takeHit fires it.
 */
package unnamed;

final class AttackEndListener extends ActionHandler
{
	private SoldierUnit unit;
	
	AttackEndListener(SoldierUnit profile)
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
		unit.stopAnimation();
		unit.setFrame(3);
	}
}
