package unnamed;

/**
 * The lords have left the field after the fight: the field is cleared, then the result shows.
 */
final class LordsDoneListener implements AttachListener
{
	private final BattleScene scene;

	LordsDoneListener(BattleScene scene)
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
		BattleScene.clearBattlefield(scene);
	}
}
