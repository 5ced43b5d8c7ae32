/*
 * Checks that a player profile survives a save and reload. The save manager writes a snapshot file
 * in the background, and the test polls that file until the expected entry appears. It then wipes
 * the values in memory, reopens the save and expects them back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.Parse;
import com.welmelor.lib.YoActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerDataTest {

	@Test
	public void profileIsSavedAndLoadedBack() throws Exception {
		YoActivity activity = Robolectric.buildActivity(YoActivity.class).create().get();
		activity.setAccountName("tester");
		activity.getStorageManager();
		Parse.initialize(activity, "", "");

		// A new player: no Play Games copy and no cloud row, so the cloud fallback makes the profile.
		SaveManager2.start();
		File snapshot = new File(PlayGamesManager.getInstance().client.context.getFilesDir(), "snapshots/profile.sav");
		// The first snapshot holds the starting token count of 0.
		waitFor(snapshot, "Token:0:i");

		PlayerData player = PlayerData.getInstance();
		player.token.write(42);
		player.storyProgress.write(3);
		player.addCard(12);
		player.save();
		waitFor(snapshot, "Token:42:i");

		// Clearing the token and cards in memory first means the asserts below pass only if
		// reopening the save reads them back.
		player.token.write(0);
		player.unusedCards.clear();
		SaveManager2.instance.saveFile.open();
		// Runs the main looper's queued tasks so loading finishes before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(42, (int) player.token.read());
		assertEquals(3, player.getStoryProgress());
		assertEquals(12, player.unusedCards.get(0).getDefense());
	}

	// The snapshot is written by a background task.
	private static void waitFor(File file, String entry) throws Exception {
		// There are up to 250 rounds. Each advances the main looper by 200 ms of fake time and
		// sleeps 20 ms of real time, so the background write gets both its queued callbacks and
		// thread time.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			if (file.exists() && new String(Files.readAllBytes(file.toPath())).contains(entry))
				return;
			Thread.sleep(20);
		}
		throw new AssertionError(file + " never held " + entry);
	}
}
