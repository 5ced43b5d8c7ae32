package unnamed;

/** The player's bar button that opens the hand (ActionScene). */
final class HandButton extends ControlledSprite
{
	private final GameHud hud;

	HandButton(GameHud hud, Entity parent)
	{
		super(parent, 15, 703, 84, 75, "Btn");
		this.hud = hud;
	}

	@Override
	public void onInit()
	{
		hud.playSound("Click2");
		ActionScene.getInstance().show();
		StrategyHolder.getInstance().strategy.onHandOpened();
	}
}
