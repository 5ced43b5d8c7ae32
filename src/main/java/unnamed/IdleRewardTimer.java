/*
 * Ticker for IdleRewardManager that adds 60 units every 60 seconds and turns each full 300 into
 * energy.
 */
package unnamed;

final class IdleRewardTimer extends TimedAction
{
	private IdleRewardManager owner;
	
	IdleRewardTimer(IdleRewardManager profile, float interval)
	{
		super(60f);
		owner = profile;
	}

	@Override
	public final void onAction()
	{
		IdleRewardManager manager = owner;
		
		manager.elapsedTicks.add(60);

		if (manager.elapsedTicks.read().intValue() / 300 > 0)
		{
			PlayerData.getInstance().setEnergy(PlayerData.getInstance().energy.read().intValue() + manager.elapsedTicks.read().intValue() / 300);

			int what = 0;
			
			// Example: with pending 900 and elapsed 360, one energy is added, pending drops to 600
			// and elapsed keeps 60. Once elapsed exceeds pending, both reset to 0.
			if (manager.elapsedTicks.read().intValue() > manager.pendingTicks.read().intValue())
				what = 0;
			else
				what = manager.pendingTicks.read().intValue() - (manager.elapsedTicks.read().intValue() - manager.elapsedTicks.read().intValue() % 300);

			manager.pendingTicks.write(what);
			
			if(what!=0)
				what = manager.elapsedTicks.read().intValue() % 300;
			
			manager.elapsedTicks.write(what);			
		}
		
	}

}
