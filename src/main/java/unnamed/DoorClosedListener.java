package unnamed;

/**
 * The battle doors have shut over the board: the stamp sound.
 */
final class DoorClosedListener implements AttachListener
{
	private final BattleScene scene;

	DoorClosedListener(BattleScene scene)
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
		scene.playSound("BattleDoor");
	}
}
