package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;
import com.welmelor.warGame.WarGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StageSelectSceneTest {

	static YoActivity toMainScene() throws Exception {
		new MainSceneTest().endProcess(); // a fresh game: no singletons left from another test
		YoActivity activity = GameLauncher.start(WarGameActivity.class.getName());
		GameLauncher.waitFor(8);
		GameLauncher.tap(activity, 240, 555);
		GameLauncher.waitFor(2);
		assertEquals("MainScene", GameLauncher.sceneName(activity));
		return activity;
	}

	@Test
	public void scriptsPlayByTapsOrAreSkippedThenTheStageBattleStartsAndAWinAdvancesTheStory() throws Exception {
		YoActivity activity = toMainScene();
		StageSelectScene stage = StageSelectScene.getInstance();
		StorySceneLayer layer = StorySceneLayer.getInstance();

		IntroScreen.getInstance().hide();
		// the last stage: Skip (top right) ends the script at once and leads back to the main menu
		stage.selectStage(10);
		stage.startStage();
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 470, 10);
		GameLauncher.waitFor(2);
		assertNull(layer.talkPanel);
		assertEquals("MainScene", GameLauncher.sceneName(activity));

		// the story panel of the main menu: stages up to the progress are open
		PlayerData.getInstance().storyProgress.write(2);
		PlayerData.getInstance().notifyListeners(UpdateType.Data);
		GameLauncher.tap(activity, 110, 40);
		GameLauncher.waitFor(2);
		GameLauncher.tap(activity, 240, 556); // its fourth bar, stage 2
		GameLauncher.waitFor(1);
		assertEquals(2, stage.stageIndex);
		assertEquals(1, layer.talkPanel.updateListeners.size());
		GameLauncher.tap(activity, 240, 600);
		GameLauncher.waitFor(1);
		assertEquals(2, layer.talkPanel.updateListeners.size());
		// s2 has two lines: the next tap ends the script and starts the stage's battle
		GameLauncher.tap(activity, 240, 600);
		GameLauncher.waitFor(2);
		assertEquals("GameScene", GameLauncher.sceneName(activity));
		assertTrue(BattleScene2.getInstance().currentStage instanceof TutorialStep2);
		assertTrue(GameMgr.getInstance().playerB.ai instanceof PassiveAi);
		BattleResultWindow.getInstance().showResult(5);
		assertEquals(3, PlayerData.getInstance().getStoryProgress());
	}

	/** Stages 2 to 9, one after another, the player ending each turn: the computer (passive, battle, aggressive, cautious, super) ends every turn and each battle reaches its result. */
	@Test
	public void theComputerOfEachStageEndsEveryTurnUntilTheResult() throws Exception {
		YoActivity activity = toMainScene();
		IntroScreen.getInstance().hide();
		GameMgr mgr = GameMgr.getInstance();
		// A turn that cannot end spins on the main thread, logging as it goes: the log fails the test.
		int[] lines = { 0 };
		ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
			@Override
			public void println(String line) {
				if (++lines[0] > 100000)
					throw new AssertionError("the computer's turn spins: " + line);
			}
		};
		try {
			for (int stage = 2; stage <= 9; stage++) {
				StageSelectScene.getInstance().selectStage(stage);
				StageSelectScene.getInstance().startStage();
				GameLauncher.waitFor(1);
				GameLauncher.tap(activity, 470, 10); // Skip: the script ends and the battle starts
				GameLauncher.waitFor(2);
				for (int i = 0; i < 600 && !BattleResultWindow.getInstance().isShowing(); i++) {
					if (mgr.isMyTurn)
						GameHud.getInstance().endTurn();
					lines[0] = 0;
					GameLauncher.waitFor(1);
				}
				assertEquals(21, mgr.turn);
				assertTrue(BattleResultWindow.getInstance().isShowing());
				if (MessageDialog.getInstance().isShowing())
					GameLauncher.tap(activity, 240, 425); // the stage's reminder to end the turn, over it: its OK
				GameLauncher.waitFor(1);
				GameLauncher.tap(activity, 240, 550); // the result's OK: back to the main menu
				GameLauncher.waitFor(2);
				assertEquals("MainScene", GameLauncher.sceneName(activity));
			}
		} finally {
			ShadowLog.stream = null;
		}
	}

	/** In a story stage's battle the player's lord attacks: the lane fight, its OK, and the board is back (no mission panel over it). */
	@Test
	public void aStageBattlesLaneFightEndsOnItsOk() throws Exception {
		YoActivity activity = toMainScene();
		IntroScreen.getInstance().hide();
		StageSelectScene.getInstance().selectStage(3);
		StageSelectScene.getInstance().startStage();
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 470, 10); // Skip: the battle starts
		GameLauncher.waitFor(2);
		PlayerBoard player = GameMgr.getInstance().playerA, ai = GameMgr.getInstance().playerB;
		for (int h = 0; h < player.hand.size(); h++)
			if (player.getHandCardAt(h).getCardData().getCardType() == 1) {
				BattleCardSprite lord = player.getHandCardAt(h);
				player.placeCard(1, lord.getAttackValue(), 0);
				player.armies.put(lord.getAttackValue(), lord);
				break;
			}
		for (int h = ai.hand.size() - 1, slot = 0; h >= 0; h--)
			if (ai.getHandCardAt(h).getCardData().getCardType() == 1)
				BattleScene2.getInstance().deployEnemyCard(ai.getHandCardAt(h), slot++);
		player.target = ai.getLordSlot(0);
		assertTrue(player.commitAttack());
		GameLauncher.waitFor(28);
		assertTrue(BattleScene.getInstance().isShowing());
		GameLauncher.tap(activity, 67, 760); // its OK
		GameLauncher.waitFor(3);
		assertFalse(BattleScene.getInstance().isShowing());
		assertFalse(TutorialScene2.getInstance().isShowing());
	}
}
