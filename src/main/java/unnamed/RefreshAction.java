package unnamed;

/** The player's turn start, a moment after the actions were refilled (PlayerBoard.resetTurnActions). */
final class RefreshAction extends TimedAction
{
	private final PlayerBoard owner;

	RefreshAction(PlayerBoard owner, float delay)
	{
		super(delay, false);
		this.owner = owner;
	}

	@Override
	public void onAction()
	{
		owner.endTurnAndSave();
	}
}
