package unnamed;

/**
 * Ends a flash of flashEntity: a drum beat as the flashed entity settles.
 */
final class ArrivalHandler extends ActionHandler
{
	private final BattleScene scene;

	ArrivalHandler(BattleScene scene)
	{
		this.scene = scene;
	}

	@Override
	public final void onAction()
	{
		scene.playSound("Taiko1");
	}

	@Override
	public final void onActionItem(ActionEvent item)
	{
	}
}
