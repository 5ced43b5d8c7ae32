/*
 * Robolectric walkthrough of the basic tutorial at stage index 0: its six opening pages, the extra
 * goal page, ending turn one with its OK, and the reminder of the first goal when turn 2 starts.
 * pageThrough is also used by AdvancedTutorialTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;
import com.welmelor.warGame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasicTutorialTest {

	/**
	 * Taps the middle of the screen once per page, each tap waiting 0.1 s, then waits one second
	 * for the dialog to settle.
	 */
	static void pageThrough(YoActivity activity, int pages) {
		for (int i = 0; i < pages; i++)
			GameLauncher.tap(activity, 240, 300);
		GameLauncher.waitFor(1);
	}

	@Test
	public void basicTutorialShowsItsGoalsAndRemindsOfTheFirstOneAtTheNextTurn() throws Exception {
		YoActivity activity = StageSelectSceneTest.toMainScene();
		IntroScreen.getInstance().hide();
		StageSelectScene.getInstance().selectStage(0);
		StageSelectScene.getInstance().skip();
		GameLauncher.waitFor(3);
		DialogPanel dialog = TutorialScene2.getInstance().dialog;
		// The opening dialog has exactly six pages; the next assertion shows the extra page comes
		// only after all six are tapped through.
		assertEquals(6, dialog.pages.size());
		assertEquals(activity.getString(R.string.t0_onGameStart1), dialog.pages.get(0));
		pageThrough(activity, 6);
		assertEquals(activity.getString(R.string.t0_onGameStartExtra1), dialog.pages.get(0));
		GameLauncher.tap(activity, 150, 760); // end turn
		GameLauncher.waitFor(1);
		GameLauncher.tap(activity, 300, 450); // its OK
		// Twelve seconds let the turn pass back to the player, which the turn counter of 2
		// confirms.
		GameLauncher.waitFor(12);
		// the next turn's start reminds of the first goal, not reached yet
		assertEquals(2, GameMgr.getInstance().turn);
		assertEquals(activity.getString(R.string.t0_onSwitchToHandExtra1), dialog.pages.get(0));
	}
}
