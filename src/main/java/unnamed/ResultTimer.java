package unnamed;

/**
 * Clears the card and token rows of the fight once the result has been on screen for a while.
 */
final class ResultTimer extends TimedAction
{
	private final BattleScene scene;

	ResultTimer(BattleScene scene, float delay, boolean loop)
	{
		super(delay, loop);
		this.scene = scene;
	}

	@Override
	public final void onAction()
	{
		scene.stopCards();
	}
}
