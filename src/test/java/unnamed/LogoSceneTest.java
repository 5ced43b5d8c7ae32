/*
 * Checks that the logo scene shows first and then hands over to its named next scene by itself,
 * and that a tap on the view reaches a sprite at its game coordinates. LogoActivity registers a
 * LogoScene that names "Next" and a plain BaseScene under that name. GameAdsTest builds on this
 * activity as well.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LogoSceneTest {

   /** The logo scene before a plain next scene, started the way WarGameActivity starts. */
   public static class LogoActivity extends YoActivity {
      @Override
      public void onLoadResources() {
         // The logo scene is given the name of the scene it hands over to.
         addScene("LogoScene", new LogoScene(this, 1f, "Next"), false);
         addScene("Next", new BaseScene(this), false);
      }

      @Override
      public Entity getLogoScene() {
         // The logo scene is loaded here, and its camera is returned as the engine's first scene.
         sceneMap.get("LogoScene").onLoad();
         return sceneMap.get("LogoScene").camera;
      }
   }

   @Test
   public void logoHandsOverToTheNextSceneByItself() {
      // The loading task runs at once; its result still comes through the main looper.
      ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
      YoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
      BaseScene logo = activity.getSceneByName("LogoScene");
      assertSame(logo.camera, YoActivity.engine.getScene());

      // Four seconds is not yet enough for the hand-over; by eight, "Next" is both the engine's
      // scene and the activity's game scene.
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
      assertSame(logo.camera, YoActivity.engine.getScene());
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
      assertSame(activity.getSceneByName("Next").camera, YoActivity.engine.getScene());
      assertSame(activity.getSceneByName("Next"), activity.getGameScene());
   }

   @Test
   public void aTapOnTheViewReachesTheSpriteAtItsGameCoordinates() throws Exception {
      // Eight seconds carries the start past the logo onto "Next", as the first test shows.
      YoActivity activity = GameLauncher.start(LogoActivity.class.getName());
      GameLauncher.waitFor(8);
      BaseScene next = activity.getSceneByName("Next");
      final int[] clicks = {0};
      // The 64x64 sprite at (400, 700) spans to (464, 764): a tap at (100, 100) misses it and a
      // tap at (420, 720) lands inside.
      next.camera.attachChild(new ControlledSprite(next.camera, 400, 700, 64, 64, activity.getSprite("_black")) {
         @Override
         public void onInit() {
            clicks[0]++;
         }
      });
      GameLauncher.tap(activity, 100, 100);
      assertEquals(0, clicks[0]);
      GameLauncher.tap(activity, 420, 720);
      assertEquals(1, clicks[0]);
   }
}
