package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;
import com.welmelor.warGame.WarGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageSelectSceneTest {

	static YoActivity toMainScene() throws Exception {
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
}
