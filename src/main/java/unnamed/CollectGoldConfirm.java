/*
 * Runs when the gold dialog is confirmed: it re-enables BattleScene2 actions, then collects gold
 * through the button's GameHud state.
 */
package unnamed;

final class CollectGoldConfirm extends DialogCallback
{
	private CollectGoldButton button;
	
	CollectGoldConfirm(CollectGoldButton button)
	{
		this.button = button;
	}

	@Override
	public void onConfirm()
	{
		BattleScene2.getInstance().setActionEnabled(true);
		button.gameHud.gameState.collectGold();		
	}
}
