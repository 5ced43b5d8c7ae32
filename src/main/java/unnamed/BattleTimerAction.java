/*
 * Runs the end of a battle on a one-second tick, using battle.spawnCounter as its step index.
 * Steps 0 to 3 swap the back and front line heights and push them to the units, and step 3 also
 * fills meter A and zeroes cardsLeft. Step 4 sets the lines from getAdvantage and deploys the
 * leading side's last units. Any later step animates the lords, resets the counter and finishes
 * the action.
 */
package unnamed;

import android.util.Log;

/**
 * Battle timer - steps the battle through its phases, one per tick,
 * and ends the battle after the last phase.
 */
final class BattleTimerAction extends TimedAction {

	private BattleScene battle;

	BattleTimerAction(BattleScene battle, float duration) {
		super(1.0f); // fixed duration, the argument is ignored
		this.battle = battle;
	}

	@Override
	public final void onAction() {

		switch (battle.spawnCounter) {
		case 0:
			battle.backY = 300;
			battle.frontY = 200;
			BattleScene.applyUnitTargets(battle);
			break;
		case 1:
			battle.backY = 200;
			battle.frontY = 300;
			BattleScene.applyUnitTargets(battle);
			break;
		case 2:
			battle.backY = 200;
			battle.frontY = 300;
			BattleScene.applyUnitTargets(battle);
			break;
		case 3:
			battle.backY = 300;
			battle.frontY = 200;
			BattleScene.applyUnitTargets(battle);
			battle.fillMeterA();
			battle.cardsLeft = 0;
			break;
		case 4: // 判定勝負
			// A value other than -1, 0 or 1 matches no case, so the previous line heights are
			// applied unchanged.
			switch (battle.getAdvantage()) {
			case -1: // 敵方勝
				Log.e("BattleHUD", "時間到 敵方獲勝");
				battle.backY = 350;
				battle.frontY = 150;
				BattleScene.deployLastEnemies(battle);
				battle.fillMeterC();
				break;
			case 0: // 平手
				Log.e("BattleHUD", "時間到 雙方平手");
				battle.backY = 200;
				battle.frontY = 200;
				break;
			case 1: // 我方勝
				Log.e("BattleHUD", "時間到 我方獲勝");
				battle.frontY = 350;
				battle.backY = 150;
				BattleScene.deployLastAllies(battle);
				battle.fillMeterD();
				break;
			}
			BattleScene.applyUnitTargets(battle);
			break;
		default:
			Log.e("BattleHUD", "最後時間OVER");
			battle.animateLords();
			// The counter is zeroed here but incremented at the end of the method, so it leaves
			// this step at 1, not 0.
			battle.spawnCounter = 0;
			this.finished = true;
			break;
		}

		battle.spawnCounter++;
	}
}
