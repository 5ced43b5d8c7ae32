package unnamed;

import com.welmelor.lib.YoActivity;

/** Tells the player the gold the towns paid at the start of the turn. */
final class BuyItemAction extends TimedAction
{
	private final PlayerBoard owner;
	private final int income;

	BuyItemAction(PlayerBoard owner, float delay, boolean loop, int income)
	{
		super(delay, loop);
		this.owner = owner;
		this.income = income;
	}

	@Override
	public void onAction()
	{
		YoActivity.getInstance().playSound("Buy");
		BattleScreen.getInstance().showMessage("城鎮稅收 " + income + " 金幣", 2.5f);
		GameHud.getInstance().refreshStatB();
	}
}
