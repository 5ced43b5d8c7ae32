package unnamed;

import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.welmelor.lib.YoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LogoSceneTest {

   /** The logo scene before a plain next scene, started the way WarGameActivity starts. */
   public static class LogoActivity extends YoActivity {
      @Override
      public void onLoadResources() {
         addScene("LogoScene", new LogoScene(this, 1f, "Next"), false);
         addScene("Next", new BaseScene(this), false);
      }

      @Override
      public Entity getLogoScene() {
         sceneMap.get("LogoScene").onLoad();
         return sceneMap.get("LogoScene").camera;
      }
   }

   @Test
   public void logoHandsOverToTheNextSceneByItself() throws InterruptedException {
      YoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
      BaseScene logo = activity.getSceneByName("LogoScene");
      assertSame(logo.camera, YoActivity.engine.getScene());

      // Loading runs on a worker thread; the engine's clock runs on the main looper.
      for (int i = 0; i < 100; i++) {
         Thread.sleep(5);
         Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      }
      assertSame(activity.getSceneByName("Next").camera, YoActivity.engine.getScene());
      assertSame(activity.getSceneByName("Next"), activity.getGameScene());
   }
}
