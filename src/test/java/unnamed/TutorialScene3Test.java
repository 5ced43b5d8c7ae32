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
public class TutorialScene3Test {

	@Test
	public void helpTutorialStartsFromTheFirstGameIntroAndAdvancesOnTheHighlightedTaps() throws Exception {
		YoActivity activity = StageSelectSceneTest.toMainScene();
		// the first game's intro: its OK button enters the help battle (stage 999)
		GameLauncher.waitFor(5);
		GameLauncher.tap(activity, 240, 520); // its OK
		GameLauncher.waitFor(5);
		TutorialScene3 help = (TutorialScene3) BattleScene2.getInstance().currentStage;
		DialogPanel dialog = TutorialScene2.getInstance().dialog;
		assertEquals(activity.getString(R.string.tf_help1_1), dialog.pages.get(0));
		assertEquals(0, help.stepIndex);
		BasicTutorialTest.pageThrough(activity, 4);
		assertTrue(TutorialScene.getInstance().finger.isVisible());
		GameLauncher.tap(activity, 238, 765); // collect gold, where the finger points
		GameLauncher.waitFor(1);
		assertEquals(1, help.stepIndex);
		assertTrue(ConfirmDialog.getInstance().isShowing());
		GameLauncher.tap(activity, 300, 450); // its OK
		GameLauncher.waitFor(1);
		assertEquals(2, help.stepIndex);
		assertEquals(activity.getString(R.string.tf_help2_1), dialog.pages.get(0));
		BasicTutorialTest.pageThrough(activity, 2);
		GameLauncher.tap(activity, 57, 740); // the hand button
		GameLauncher.waitFor(1);
		assertEquals(3, help.stepIndex);
		assertEquals(activity.getString(R.string.tf_help3_1), dialog.pages.get(0));

		// on to the last step: each dialog paged through, then a tap where the finger points
		TutorialScene highlight = TutorialScene.getInstance();
		for (int i = 0; i < 150 && help.stepIndex < help.steps.size(); i++) {
			TouchableSprite area = highlight.highlightArea;
			if (TutorialScene2.getInstance().isShowing() && !highlight.finger.isVisible())
				GameLauncher.tap(activity, 240, 300);
			else
				GameLauncher.tap(activity, area.getX() + area.getWidth() / 2, area.getY() + area.getHeight() / 2);
			GameLauncher.waitFor(1.5f);
		}
		assertEquals(help.steps.size(), help.stepIndex);
		// the last tap sent the lords to war: past the tip, its result's OK closes the war panel too
		GameLauncher.waitFor(25);
		BasicTutorialTest.pageThrough(activity, 2);
		GameLauncher.tap(activity, 67, 760);
		assertFalse(AttackScene.getInstance().isShowing());
	}
}
