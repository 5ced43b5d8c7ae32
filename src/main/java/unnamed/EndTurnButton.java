/*
 * End-turn button fixed at (128, 741). A tap plays a click, notifies the strategy and opens a
 * confirm dialog whose EndTurnConfirm ends the turn.
 */
package unnamed;

final class EndTurnButton extends ControlledSprite
{
	GameHud gameHud;
	EndTurnButton(GameHud gameHud, Entity parent, float x, float y,
			String skinId)
	{
		super(parent, 128, 741, skinId);
		this.gameHud = gameHud;
	}

	@Override
	public void onInit()
	{
		gameHud.playSound("Click2");
		StrategyHolder.getInstance().strategy.onEndTurnClicked();
		
		String msg = "" + "確定結束回合?";
		ConfirmDialog d = ConfirmDialog.getInstance();
		d.show(msg, new EndTurnConfirm(this));
	}
}
