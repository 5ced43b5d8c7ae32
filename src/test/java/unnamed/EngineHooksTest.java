/*
 * Checks two engine hooks under Robolectric: that a touch on the activity's content view reaches a
 * sprite in the engine's scene and runs its click, and that a timed action calls its callback once
 * after its delay. Taps are given as points of the 480x800 game space and scaled to the view's
 * real size. Time is moved by idling the main looper, so no test waits in real time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welmelor.lib.YoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EngineHooksTest {

	private static void idle(int ms) {
		// Moves the paused main looper's clock on by the given span and runs whatever was posted
		// for it.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Taps the activity's view at a point of the 480x800 game space. */
	private static void tap(YoActivity activity, float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		// Game space to view pixels; on a 960x1600 view, game point (270, 30) is sent at (540,
		// 60).
		float sx = view.getWidth() / 480f, sy = view.getHeight() / 800f;
		long t = SystemClock.uptimeMillis();
		// A down and an up with the same time stamp make one tap.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * sx, y * sy, 0));
	}

	@Test
	public void tapOnASpriteRunsItsClick() {
		YoActivity activity = Robolectric.buildActivity(YoActivity.class).setup().get();
		GameScene scene = new GameScene();
		YoActivity.engine.setScene(scene);
		// The exit button sits at (242, 0); its click exits the game.
		scene.attachChild(new AdExitButton(null, scene, 0, 0, new Sprite2(new BitmapTexture(64, 64), 0, 0, 64, 64)));

		// x 200 lies before the button's left edge at 242 and x 270 lies within its 64 pixels, so
		// only the second tap finishes the activity.
		tap(activity, 200, 30);
		assertFalse(activity.isFinishing());
		tap(activity, 270, 30);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void timedActionFiresAfterItsDelayOnce() {
		Robolectric.buildActivity(YoActivity.class).setup();
		// A one-element array, since the lambda can only capture an effectively final local.
		int[] fired = { 0 };
		new FadeInThenCallback(null, 1f, false, () -> fired[0]++).start();

		// None at 100 ms, one by 200 ms, and no second run in the 500 ms after that.
		idle(100);
		assertEquals(0, fired[0]);
		idle(100);
		assertEquals(1, fired[0]);
		idle(500);
		assertEquals(1, fired[0]);
	}
}
