/*
 * Robolectric end-to-end test of WarGameActivity's platform wiring: billing setup and signature
 * refusal, the bottom AdView banner, sign-in on the way to MainScene, and teardown through the
 * exit overlay. clearSingletons runs first so that the BillingManager and other singletons are
 * created fresh by this activity rather than reused from earlier tests in the same sandbox. Taps
 * and waits go through GameLauncher, so the coordinates are game coordinates.
 */
package com.welmelor.warGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.google.android.gms.ads.AdView;
import com.welmelor.lib.YoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingHelper;
import unnamed.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {

	/** Clears the game's singletons (static fields of their own class) that earlier tests in this sandbox left. */
	public static void clearSingletons() throws Exception {
		// Uses YoActivity's loader so the classes reset are the sandbox's copies, the ones the
		// game really uses.
		ClassLoader loader = YoActivity.class.getClassLoader();
		// Finds the directory of the unnamed package through one known class file; this works only
		// when classes are on disk, not in a jar.
		File dir = new File(loader.getResource("unnamed/HudManager.class").toURI()).getParentFile();
		for (String name : dir.list()) {
			// Skips non-class files and nested or anonymous classes, whose names contain '$'.
			if (!name.endsWith(".class") || name.contains("$"))
				continue;
			// The 6 removed characters are ".class"; initialize=false loads the class without
			// running its static initializer.
			Class<?> c = Class.forName("unnamed." + name.substring(0, name.length() - 6), false, loader);
			for (Field f : c.getDeclaredFields())
				if (f.getType() == c && Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
		}
	}

	@Test
	public void startSetsUpBillingUnpaidShowsTheBannerSignsInAndExitTearsDown() throws Exception {
		// Must run before start, or getInstance would return a manager left from an earlier test.
		clearSingletons();
		YoActivity activity = GameLauncher.start(WarGameActivity.class.getName());
		BillingManager billing = BillingManager.getInstance();
		BillingHelper helper = billing.helper;
		assertEquals(3, billing.setupResult.response);
		// A purchase whose signature does not verify against the app's key is refused.
		Intent forged = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"Token50\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "AAAA");
		assertFalse(helper.handleActivityResult(10001, Activity.RESULT_OK, forged));

		GameLauncher.waitFor(0.1f);
		// Child 0 of the content view is the game view that GameLauncher.tap targets; child 1 is
		// the banner added on top.
		AdView banner = (AdView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(1, banner.getChildCount());

		// Eight seconds take the logo to the title; the tap at 240,555 is the login that leads to
		// MainScene.
		GameLauncher.waitFor(8);
		GameLauncher.tap(activity, 240, 555);
		GameLauncher.waitFor(2);
		assertEquals("MainScene", GameLauncher.sceneName(activity));
		assertEquals("local-player", activity.getAccountName());
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Back brings up the exit overlay; its exit button ends the game, and Android then destroys the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameLauncher.waitFor(2);
		GameLauncher.tap(activity, 357, 530);
		GameLauncher.waitFor(1);
		// Exiting both drops the manager's helper reference and disposes the helper captured
		// above.
		assertNull(billing.helper);
		assertTrue(helper.disposed);
		assertTrue(activity.isFinishing());
		// Robolectric does not destroy a finishing activity by itself, so the test makes the
		// destroy call.
		new Instrumentation().callActivityOnDestroy(activity);
		assertTrue(activity.isDestroyed());
	}
}
