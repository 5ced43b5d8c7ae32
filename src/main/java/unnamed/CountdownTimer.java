/*
 * Ticks BattleScreen's countdown, running only while BattleScene2 is the current scene and either
 * a battle is on or it is the player's turn; otherwise it sets finished. Each tick lowers the
 * count, redraws the label and resets the alarm icon to white. At zero it either starts the battle
 * or ends the turn and finishes. From 30 s down the icon turns red on even seconds, and the last
 * 10 s also play a warning sound.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class CountdownTimer extends TimedAction
{
	private BattleScreen owner;
	private final TouchableSprite alarmPanel;

	CountdownTimer(BattleScreen screen, float timer, TouchableSprite icon)
	{
		super(1);
		owner = screen;
		alarmPanel = icon;
	}

	@Override
	public final void onAction()
	{
		if (YoActivity.getInstance().getGameScene() == BattleScene2.getInstance() && (owner.inBattle || GameMgr.getInstance().isMyTurn))
		{
			owner.countdown.add(-1);
			owner.tickCount++;
			owner.updateTimerLabel();

			alarmPanel.setColor(1, 1, 1);
			owner.timerLabel.setUniformScale(1f);
			// On the tenth tick of a turn outside battle, if actions are still disabled,
			// TurnScreen shows the "your turn" banner.
			if (!owner.inBattle && owner.tickCount == 10 && !BattleScene2.getInstance().actionEnabled)
				TurnScreen.getInstance().showYourTurn();

			if (owner.countdown.read() <= 0)
			{
				ConfirmDialog.getInstance().hide();

				if (owner.inBattle)
				{
					owner.inBattle = false;
					PlayerBoard c = GameMgr.getInstance().playerA;
					// When the strategy cost exceeds the gold, the armies list is emptied before
					// commitAttack.
					if (c.getStrategyCost() > c.gold.read())
					{
						c.armies.clear();
					}

					if (GameMgr.getInstance().playerA.commitAttack())
						AttackScene.getInstance().setOverlayVisible(true);

					BattleResultWindow.getInstance().hide();
					AttackScene.getInstance().hide();

					MessageDialog.getInstance().showMessage("時間到，戰鬥開始。");

				}
				else
				{

					MessageDialog.getInstance().showMessage("時間到，換對手行動。");
					GameMgr.getInstance().endTurn();
				}

				finished = true;
			}
			else if (owner.countdown.read() <= 30)
			{
				if (owner.countdown.read() == 30)
					owner.setWarning(true);
				if (owner.countdown.read() % 2 == 0)
				{
					alarmPanel.setColor(1, 0, 0);
					owner.timerLabel.setTextScale(1, 0, 0);
				}
				if (owner.countdown.read() <= 10)
				{
					owner.playSound("TimeWarning");
					owner.setWarning(true);
				}
			}
		}
		else
		{
			finished = true;
		}
	}
}
