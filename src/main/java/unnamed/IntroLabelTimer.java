package unnamed;

/**
 * Flashes the "battle start" text on the closed doors.
 */
final class IntroLabelTimer extends TimedAction
{
	private final BattleScene scene;

	IntroLabelTimer(BattleScene scene, float delay, boolean loop)
	{
		super(delay, loop);
		this.scene = scene;
	}

	@Override
	public final void onAction()
	{
		BattleScene.flashEntity(scene, scene.battleStartText);
	}
}
