/*
 * Robolectric walkthrough of the advanced tutorial at stage index 1. It steps through the dialog
 * pages and taps buttons at fixed game coordinates, and after each step it checks which string
 * resource the dialog shows first. The steps are: starting gold, buying a town, opening the town
 * card, using it, and placing it on the first town slot. Each tap is followed by a one-second
 * wait, because the next dialog appears only after the game has reacted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;
import com.welmelor.warGame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvancedTutorialTest {

	@Test
	public void advancedTutorialLeadsThroughBuyingAndPlacingATown() throws Exception {
		// Brings the game to MainScene through StageSelectSceneTest's helper.
		YoActivity activity = StageSelectSceneTest.toMainScene();
		// The intro screen is hidden so it does not catch the taps that follow.
		IntroScreen.getInstance().hide();
		StageSelectScene.getInstance().selectStage(1);
		StageSelectScene.getInstance().skip();
		GameLauncher.waitFor(3);
		DialogPanel dialog = TutorialScene2.getInstance().dialog;
		// The cast makes the test fail if stage 1 does not run the AdvancedTutorial.
		AdvancedTutorial tutorial = (AdvancedTutorial) BattleScene2.getInstance().currentStage;
		assertEquals(activity.getString(R.string.t1_onGameStart1), dialog.pages.get(0));
		BasicTutorialTest.pageThrough(activity, 2);
		GameLauncher.tap(activity, 57, 740); // the hand button
		GameLauncher.waitFor(1);
		assertEquals(activity.getString(R.string.t1_buyTownTut1), dialog.pages.get(0));
		// At the buy-town step the player holds 1 gold.
		assertEquals(1, tutorial.gameState.gold.read().intValue());
		BasicTutorialTest.pageThrough(activity, 3);
		GameLauncher.tap(activity, 65, 466); // buy a town
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 300, 450); // OK
		GameLauncher.waitFor(1);
		assertEquals(activity.getString(R.string.t1_placeLandTut1), dialog.pages.get(0));
		BasicTutorialTest.pageThrough(activity, 2);
		GameLauncher.tap(activity, 85, 110); // a town card in the hand
		GameLauncher.waitFor(1);
		assertEquals(activity.getString(R.string.t1_onShowTownInfo1), dialog.pages.get(0));
		BasicTutorialTest.pageThrough(activity, 8);
		GameLauncher.tap(activity, 400, 80); // use it
		GameLauncher.waitFor(1);
		assertEquals(activity.getString(R.string.t1_freeActionTut1), dialog.pages.get(0));
		BasicTutorialTest.pageThrough(activity, 2);
		// Checked before the slot tap, so the flag is shown to turn true only because of that tap.
		assertFalse(tutorial.landPlaced);
		GameLauncher.tap(activity, 57, 520); // on the first town slot
		GameLauncher.waitFor(1);
		assertTrue(tutorial.landPlaced);
	}
}
