package unnamed;

/** Readies a newly set computer player for its turns. */
final class AIStartAction extends TimedAction
{
	private final PlayerBoard owner;

	AIStartAction(PlayerBoard owner, float delay, boolean loop)
	{
		super(delay, loop);
		this.owner = owner;
	}

	@Override
	public void onAction()
	{
		if (owner.ai != null)
			owner.ai.prepare();
	}
}
