package unnamed;

/**
 * On a tie both armies fade out; they stay hidden until the next battle puts the field back.
 */
final class ArmyFadeListener implements AttachListener
{
	private final BattleScene scene;

	ArmyFadeListener(BattleScene scene)
	{
		this.scene = scene;
	}

	@Override
	public final void onStarted(Event event, Object item)
	{
	}

	@Override
	public final void onFinished(Event event, Object item)
	{
		scene.armyLeft.setVisible(false);
		scene.armyRight.setVisible(false);
	}
}
