package unnamed;

/** The battle result's OK: back to the main scene. */
final class ResultOkButton extends ControlledSprite
{
	private final BattleResultWindow window;

	ResultOkButton(BattleResultWindow window, Entity parent)
	{
		super(parent, 165, 520, "OkBtn");
		this.window = window;
	}

	@Override
	public void onInit()
	{
		window.playSound("Click2");
		window.returnToMainScene();
	}
}
