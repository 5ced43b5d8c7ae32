/*
 * Save file kept in internal and external device storage, or passed to saveToCloud when a listener
 * is set. A commit right after a delayed write writes at once. Any other commit pauses the idle
 * timer and restarts a short delayed write, so a burst of commits ends in one write.
 */
package unnamed;

public final class LocalSave extends SaveFile
{
	private TimedAction timer;

	public LocalSave(String paramString)
	{
		super(paramString);
		this.timer = new DelayedAction3(this, 0.1F, false);
	}

	final void loadData()
	{
		if (this.listener != null)
			saveToCloud();
		else
		{
			writeInternal(false);
			writeExternal(false);
		}
	}

	@Override
	public final void commit()
	{
	  // Every commit sets "init", which open() later uses to tell whether internal storage held a
	  // committed save.
	  put("init", true);
	  if(this.firstSave)
	  {
	    loadData();
	    this.firstSave = false;
	    this.idleTimer.restart();
	  }
	  else
	  {
	    this.idleTimer.pause();
	    this.timer.restart();
	  }
	}

	@Override
	public final SaveFile open()
	{
		SaveFile result = this;
		if (this.listener != null)
			result = self();
		else
		{
			loadInternal();
			// When internal storage lacks the "init" flag, the external copy is loaded instead.
			if (!getBoolean("init", false))
				loadExternal();
		}
		return result;
	}
}
