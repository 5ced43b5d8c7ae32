package unnamed;

/**
 * The battlefield has faded out: the result of the fight is shown.
 */
final class SunFadeListener implements AttachListener
{
	private final BattleScene scene;

	SunFadeListener(BattleScene scene)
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
		if (scene.isShowing())
			BattleScene.showResult(scene);
	}
}
