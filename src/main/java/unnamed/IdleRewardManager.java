/*
 * Singleton that restores energy over time, one point per 300 accumulated units. load() adds the
 * saved remainder to the gap since logout, turns whole blocks of 300 into energy and works out how
 * many units remain until energy is full. If any remain, it runs tick(). save() stores the
 * remainder and pauses the ticker.
 */
package unnamed;

import android.util.Log;

public final class IdleRewardManager
{ 
	private TimedAction ticker;
	private static IdleRewardManager instance;
	private SaveFile saveData;
	MaskedInteger elapsedTicks = new MaskedInteger();
	public MaskedInteger pendingTicks = new MaskedInteger();

	public IdleRewardManager()
	{
		// The ticker adds 60 units per firing; it is registered and then paused, so it does not
		// run until tick().
		this.ticker = new IdleRewardTimer(this, 60.0F);
		this.ticker.register();
		this.ticker.pause();
	}

	public static IdleRewardManager getInstance()
	{
		if (instance == null)
			instance = new IdleRewardManager();
		return instance;
	}

	public final void load(SaveFile data)
	{
		this.saveData = data;

		Log.i(getClass().getName(), "Out:" + PlayerData.getInstance().logOutDate + ",In:" + PlayerData.getInstance().accountId);
		
		this.elapsedTicks.write(this.saveData.getInt("ElapseTime"));
		
		int diff = (int)DateUtil.getInstance().diffInUnits(13, PlayerData.getInstance().accountId, PlayerData.getInstance().logOutDate, 0);
		this.elapsedTicks.add(diff);
		
		Log.i(getClass().getName(), "Restore:" + this.elapsedTicks.read().intValue() / 300);
		
		// Example: 700 units give 2 energy and keep 100.
		if (this.elapsedTicks.read().intValue() / 300 > 0)
		{
			PlayerData.getInstance().setEnergy(PlayerData.getInstance().energy.read().intValue() + this.elapsedTicks.read().intValue() / 300);
			this.elapsedTicks.write(this.elapsedTicks.read().intValue() % 300);
		}

		// Units still needed for full energy; for example, 3 missing points give 900. At or above
		// max energy this is zero or less and the ticker is not touched.
		int val = (PlayerData.getInstance().getMaxEnergy() - PlayerData.getInstance().energy.read().intValue()) * 300;
		this.pendingTicks.write(val);

		if (this.pendingTicks.read().intValue() > 0)
			getInstance().tick();
	}

	public final void tick()
	{
		// A stopped ticker restarts with both counters cleared; a paused one resumes and keeps its
		// counts.
		if (this.ticker.isStopped())
		{
			this.ticker.start();
			this.pendingTicks.write(0);
			this.elapsedTicks.write(0);
		}
		else
			this.ticker.resume();
	}

	public final void save()
	{
		// At full energy the partial block is dropped, so nothing carries over into the next load.
		if(PlayerData.getInstance().energy.read().intValue() == PlayerData.getInstance().getMaxEnergy())
			elapsedTicks.write(0);
		
		this.saveData.put("ElapseTime", this.elapsedTicks.read().intValue());
		this.ticker.pause();
	}
}
