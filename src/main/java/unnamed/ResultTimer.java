package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * Brings the battle music, lowered while the result rows slide by, back to full volume.
 */
final class ResultTimer extends TimedAction
{
	ResultTimer(BattleScene scene, float delay, boolean loop)
	{
		super(delay, loop);
	}

	@Override
	public final void onAction()
	{
		YoActivity.instance.getMusic("Battle").setVolume(1.0F);
	}
}
