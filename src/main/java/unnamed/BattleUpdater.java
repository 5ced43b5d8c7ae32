/*
 * Runs every 0.25 s for a player soldier. It stops once the result layer sits at x 0. Otherwise it
 * checks a retreating soldier against its lane edge, or trades a hit with the first living soldier
 * in laneList that it overlaps.
 */
package unnamed;

import android.util.Log;

final class BattleUpdater extends TimedAction
{
	private SoldierUnit unit;
	
	BattleUpdater(SoldierUnit profile, float delay)
	{
		super(0.25f);
		unit = profile;
	}

	@Override
	public final void onAction()
	{
		if (unit.game.getResultLayer().getX() == 0)
		{
			stop();
			return;
		}
		
		if (unit.retreating)
		{
			// Player soldiers move left and exit below x 50; enemies move right and exit beyond x
			// 390.
			if ((unit.player) && (unit.getX() < 50) || (unit.player==false && unit.getX()>390))
			{
				if (unit.player)
					Log.e("BattleHUD", "我方兵走過邊界");
				else
					Log.e("BattleHUD", "敵方兵走過邊界");
				
				unit.walkOff(1);
			}
			stop();
			return;
		}
		
		for (SoldierUnit i : unit.laneList)
		{
			if (i.isDying() || unit.retreating || !unit.collidesWith(i))
				continue;

			unit.activity.playSound("hit" + RandomUtil.random(0, 5));

			unit.takeHit(99, RandomUtil.random(0, 2));
			i.takeHit(99, RandomUtil.random(0, 2));
			// Only one collision is handled per tick.
			return;
		}
	}

}
