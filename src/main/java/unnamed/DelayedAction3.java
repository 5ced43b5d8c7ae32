/*
 * Timed action that, once its 0.1 delay passes, writes the LocalSave out, re-arms the next commit
 * to write immediately, and marks itself finished so it stops.
 */
package unnamed;

final class DelayedAction3 extends TimedAction
{
	private LocalSave owner;

	DelayedAction3(LocalSave paramLocalSave, float paramFloat, boolean paramBoolean)
	{
		super(0.1F, false);
		this.owner = paramLocalSave;
	}

	@Override
	public final void onAction()
	{
		this.owner.loadData();
		this.owner.firstSave = true;
		this.finished = true;
	}
}
