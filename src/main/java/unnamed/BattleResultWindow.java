package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * The end of a battle: win, lose or draw by the score difference, the quest and story progress it
 * earns, and the way back to the main scene.
 */
public final class BattleResultWindow extends BaseHud
{
	private static BattleResultWindow instance;
	private final TouchableSprite winText, loseText, drawText;

	private BattleResultWindow()
	{
		super(HudIds.battleWindowHud);
		keepAlive = true;
		attachChild(new TouchableSprite(0, 250, "ResultBg"));
		winText = new TouchableSprite(90, 300, "WinText1");
		loseText = new TouchableSprite(90, 300, "LoseText1");
		drawText = new TouchableSprite(90, 300, "DrawText1");
		attachChild(winText);
		attachChild(loseText);
		attachChild(drawText);
		attachChild(new ResultOkButton(this, root));
	}

	public static BattleResultWindow getInstance()
	{
		if (instance == null)
			instance = new BattleResultWindow();
		return instance;
	}

	/** scoreDiff is the player's score minus the opponent's: above 0 wins, 0 draws. */
	public final void showResult(int scoreDiff)
	{
		GameMgr mgr = GameMgr.getInstance();
		mgr.gameOver = true;
		// A finished battle can no longer be continued.
		mgr.reset();
		// The last turn is not handed on, so its timer stops here.
		BattleScreen.getInstance().setTimerRunning(false);
		int result = Integer.signum(scoreDiff);
		winText.setVisible(result > 0);
		loseText.setVisible(result < 0);
		drawText.setVisible(result == 0);
		CardStrategy strategy = StrategyHolder.getInstance().strategy;
		if (strategy instanceof KillStats)
		{
			// Quests count only real battles: 1 against the computer, 2 a random online one.
			KillStats stats = (KillStats) strategy;
			int kind = EffectManager.getInstance().remoteOpponent ? 2 : 1;
			QuestManager2.getInstance().onBattleResult(new BattleResult2(kind, mgr.playerA.score.read(), result,
					stats.totalKillsA(), stats.totalKillsB(), stats.killCountsA.size(), stats.killCountsB.size()));
		}
		if (result > 0)
		{
			mgr.playerA.playerId = 1;
			StageSelectScene.getInstance().refreshStage();
		}
		strategy.checkGameOver();
		playSound(result > 0 ? "Win" : "Lose");
		show();
	}

	/** Leaves the battle: every battle hud closes and the main scene comes back. */
	public final void returnToMainScene()
	{
		GameMgr.getInstance().gameOver = true;
		// An online game's session ends with it.
		EffectManager.getInstance().clear();
		HudManager.getInstance().hideAll();
		YoActivity.getInstance().getGameScene().switchScene("MainScene");
	}
}
