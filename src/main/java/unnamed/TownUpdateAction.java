package unnamed;

/** After the turn's income, each town's coin counter shows what it now holds. */
final class TownUpdateAction extends TimedAction
{
	private final PlayerBoard owner;

	TownUpdateAction(PlayerBoard owner, float delay, boolean loop)
	{
		super(delay, loop);
		this.owner = owner;
	}

	@Override
	public void onAction()
	{
		for (BattleCardSprite town : owner.towns)
			if (town != null)
				town.updateCoinText();
	}
}
