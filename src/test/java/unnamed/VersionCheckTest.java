package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.server.LocalGameServer;

/** The title's version check against the game's web server (version.php). */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
	private LocalGameServer server;

	@After
	public void stop() {
		server.stop();
	}

	/** Enters the title with the server answering the given version; returns its screen once the check is shown. */
	private String title(YoActivity activity, boolean enter, int serverVersion, String message) throws Exception {
		server.version = serverVersion;
		if (enter)
			TitleSceneBuilder.create().switchScene("TitleScene");
		for (int i = 0; i < 100 && !TitleSceneBuilder.create().messageView.text.getText().startsWith(message); i++)
			GameLauncher.waitFor(0.1f);
		assertEquals(message, TitleSceneBuilder.create().messageView.text.getText().substring(0, message.length()));
		return GameLauncher.screen(activity, "");
	}

	/** The hidden login button does not sign in behind a notice. */
	private static void stillOnTitleAfterLoginTap(YoActivity activity) {
		GameLauncher.tap(activity, 240, 555);
		GameLauncher.waitFor(2);
		assertEquals("TitleScene", GameLauncher.sceneName(activity));
	}

	/** Singletons stay for the process, so one start enters the title three times. */
	@Test
	public void maintenanceCurrentAndNewerVersion() throws Exception {
		server = LocalGameServer.start(0, 0);
		server.version = -1;
		YoActivity activity = GameLauncher.start("com.welmelor.warGame.WarGameActivity");
		GameLauncher.waitFor(8);
		String screen = title(activity, false, -1, "系統維修中");
		assertFalse(screen, screen.contains("更新"));
		assertFalse(TitleSceneBuilder.create().scene.isVisible());
		stillOnTitleAfterLoginTap(activity);

		title(activity, true, 0, "點擊登入開始遊戲");
		assertTrue(TitleSceneBuilder.create().scene.isVisible());

		screen = title(activity, true, 5, "請先安裝新版本 : 5");
		assertTrue(screen, screen.contains("更新"));
		assertFalse(TitleSceneBuilder.create().scene.isVisible());
		stillOnTitleAfterLoginTap(activity);
		GameLauncher.tap(activity, 240, 326);
		Intent market = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.welmelor.warGame", market.getDataString());
		assertFalse(TitleSceneBuilder.create().messageView.text.isVisible());
	}
}
