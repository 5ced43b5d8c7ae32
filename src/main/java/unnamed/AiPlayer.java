/*
 * Base for computer players. playTurn ends the turn through GameMgr when no actions remain and
 * otherwise runs the subclass's takeAction. Subclass actions call scheduleAction to come back
 * after a delay.
 */
package unnamed;

import android.util.Log;

public abstract class AiPlayer
{
	public PlayerBoard player;
	public int strength = 0;
	public int aggression = 0;
	public int luck = 0;
	boolean actionPending = false;

	public AiPlayer(PlayerBoard player)
	{
		this.player = player;
		this.strength = RandomUtil.nextInt(0, 100);
		this.aggression = RandomUtil.nextInt(0, 100);
		this.luck = RandomUtil.nextInt(1, 20);
		Log.e("", "Emotion:" + strength + ", " + aggression + ", " + luck);
	}

	public abstract void prepare();

	public abstract void prepareHand();

	protected abstract void takeAction();

	public final void playTurn()
	{
		if (this.player.actions.read() <= 0)
		{
			GameMgr.getInstance().endTurn();
			Log.e("", "Change Turn");
		}
		else
		{
			takeAction();
		}
	}

	protected final void scheduleAction(float delay)
	{
		// At most one timer is pending; further calls are ignored until AiActionTimer clears
		// actionPending.
		if (!this.actionPending)
		{
			Log.e("", "nextAction");
			this.actionPending = true;
			new AiActionTimer(this, delay, false).start();
		}
	}
}
