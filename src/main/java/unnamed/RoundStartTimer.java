package unnamed;

/**
 * Starts the lane fight once the units are queued: the battle clock, the arrow volleys and the
 * spawners of both sides.
 */
final class RoundStartTimer extends TimedAction
{
	private final BattleScene scene;

	RoundStartTimer(BattleScene scene, float delay, boolean loop)
	{
		super(delay, loop);
		this.scene = scene;
	}

	@Override
	public final void onAction()
	{
		if (!scene.isShowing())
			return;
		scene.playSound("ArmyBattle");
		scene.meterA.start();
		scene.meterB.start();
		scene.meterC.start();
		scene.meterD.start();
	}
}
