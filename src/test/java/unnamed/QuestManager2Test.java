package unnamed;

import static org.junit.Assert.assertEquals;

import com.welmelor.lib.YoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestManager2Test {

	/** A signed-in player's quest save holding the given task keys, one per group. */
	private static LocalSave questSave(String taskKeys) {
		YoActivity activity = Robolectric.buildActivity(YoActivity.class).create().get();
		activity.setAccountName("tester");
		activity.getStorageManager();
		LocalSave save = new LocalSave("quests");
		save.put("QuestTaskKey", taskKeys);
		return save;
	}

	@Test
	public void randomBattleResultsMoveTheDailyQuestsAndAreSaved() {
		// win 1 random battle, win 3 random battles in a row, and two card-contest quests
		LocalSave save = questSave("1!3!4!6");
		QuestManager2 quests = new QuestManager2();
		quests.load(save);

		quests.onBattleResult(new BattleResult2(2, 30, 1, 0, 0, 0, 0));
		assertEquals("1!1!0!0", save.getStringOr("QuestProgress", ""));

		quests.onBattleResult(new BattleResult2(2, 10, -1, 0, 0, 0, 0));
		assertEquals("1!0!0!0", new LocalSave("quests").open().getStringOr("QuestProgress", ""));
	}

	@Test
	public void aDrawCountsForEveryAttendQuest() {
		// take part in 1 and in 5 random battles, and two card-contest quests
		LocalSave save = questSave("0!2!4!6");
		QuestManager2 quests = new QuestManager2();
		quests.load(save);

		quests.onBattleResult(new BattleResult2(2, 10, 0, 0, 0, 0, 0));
		assertEquals("1!1!0!0", save.getStringOr("QuestProgress", ""));
	}
}
