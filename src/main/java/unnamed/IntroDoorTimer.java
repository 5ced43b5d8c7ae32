package unnamed;

/**
 * Opens the closed battle doors: the bottom door slides up off the screen and the top door down.
 */
final class IntroDoorTimer extends TimedAction
{
	private final BattleScene scene;

	IntroDoorTimer(BattleScene scene, float delay, boolean loop)
	{
		super(delay, loop);
		this.scene = scene;
	}

	@Override
	public final void onAction()
	{
		scene.playSound("Open");
		scene.doorBottom.addAction(new ShakeModifier(0.5f, 0.0f, -400.0f, ClosingEase.getInstance()));
		scene.doorTop.addAction(new ShakeModifier(0.5f, 400.0f, 800.0f, ClosingEase.getInstance()));
	}
}
