/*
 * One-shot timed action that makes the battle scene animate its lords after the delay, then stops
 * itself.
 */
package unnamed;

final class ExitAction extends TimedAction
{
	private SoldierUnit unit;
	
	ExitAction(SoldierUnit profile, float delay, boolean loops)
	{
		super(delay, false);
		unit = profile;
	}

	@Override
	public final void onAction()
	{
		unit.game.animateLords();
		this.stop();
	}
}
