/*
 * Gold-collect button fixed at (199, 730) with size 78x70, whatever arguments are passed. A tap
 * plays a click and opens a ConfirmDialog showing the collectable gold amount; gold is collected
 * only when CollectGoldConfirm runs.
 */
package unnamed;

final class CollectGoldButton extends ControlledSprite
{
	GameHud gameHud;
	CollectGoldButton(GameHud gameHud, Entity parent, float x, float y, float width, float height, 
			String skinId)
	{
		super(parent, 199, 730, 78, 70, skinId);
		this.gameHud = gameHud;
	}

	@Override
	public void onInit()
	{
		gameHud.playSound("Click2");
		
		ConfirmDialog.getInstance().show("拿取 " + gameHud.gameState.getCollectableGold() + " 金幣?", new CollectGoldConfirm(this));
		StrategyHolder.getInstance().strategy.onCollectGoldClicked();
	}

}
