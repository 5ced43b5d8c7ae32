/*
 * Robolectric smoke test of WarGameActivity's start: the logo scene moves to the title scene
 * within 8 s of game time, a tap at the title's login spot reaches MainScene, and nothing is
 * logged under the YoActivity tag.
 */
package com.welmelor.warGame;

import static org.junit.Assert.assertEquals;

import com.welmelor.lib.YoActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

   @Test
   public void logoGoesToTheTitleByItselfAndLoginReachesTheMainScene() throws Exception {
      YoActivity activity = GameLauncher.start(WarGameActivity.class.getName());
      assertEquals("LogoScene", GameLauncher.sceneName(activity));
      // Game time is the main looper's clock advanced by GameLauncher.waitFor, not wall time.
      GameLauncher.waitFor(8);
      assertEquals("TitleScene", GameLauncher.sceneName(activity));
      GameLauncher.tap(activity, 240, 555);
      GameLauncher.waitFor(2);
      assertEquals("MainScene", GameLauncher.sceneName(activity));
      // Sounds loaded and the title and main tracks played, with no error.
      assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("YoActivity"));
   }
}
