package unnamed;

/** A computer player under attack picks its defending cards. */
final class CommitAction extends TimedAction
{
	private final PlayerBoard owner;

	CommitAction(PlayerBoard owner, float delay, boolean loop)
	{
		super(delay, loop);
		this.owner = owner;
	}

	@Override
	public void onAction()
	{
		if (owner.ai != null)
			owner.ai.prepareHand();
	}
}
