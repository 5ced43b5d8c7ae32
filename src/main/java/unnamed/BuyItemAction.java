package unnamed;

/** Shows the player the tax the towns paid at the start of the turn. */
final class BuyItemAction extends TimedAction
{
	private final int income;

	BuyItemAction(PlayerBoard owner, float delay, boolean loop, int income)
	{
		super(delay, loop);
		this.income = income;
	}

	@Override
	public void onAction()
	{
		BattleScreen.getInstance().showCoinReward(income);
	}
}
