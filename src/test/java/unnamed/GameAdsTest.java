/*
 * Starts an activity that sets up its banner and interstitial ads the way the game's activity
 * does, then checks where the banner sits in the content view and that the interstitial has
 * loaded. It then shows the ad overlay, which hides the banner, taps one of its items to open a
 * store page, and taps the backdrop to close the overlay and bring the banner back. The main
 * looper is idled between steps so that work posted by the views and ads runs before each check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welmelor.lib.YoActivity;
import com.welmelor.warGame.GameLauncher;
import com.welmelor.warGame.PlatformServicesTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {

	/** Ads set up as WarGameActivity sets them. */
	public static class AdActivity extends LogoSceneTest.LogoActivity {
		@Override
		public Engine onLoadEngine() {
			// These fields are set before the logo activity's own engine load runs.
			adEnable = true;
			adGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			adSize = AdSize.SMART_BANNER;
			adUnitID = "banner-unit";
			loadInterstitial("interstitial-unit");
			return super.onLoadEngine();
		}
	}

	@Test
	public void bannerShowsAtTheBottomAndMakesWayForTheAdOverlay() throws Exception {
		// Run before the activity is built, so no singleton from an earlier start carries into
		// this one.
		PlatformServicesTest.clearSingletons();
		YoActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is expected to be the content view's second child.
		AdView banner = (AdView) content.getChildAt(1);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(1, banner.getChildCount());
		assertTrue(((InterstitialAd) ReflectionHelpers.getField(activity, "interstitial")).isLoaded());

		// The overlay (back key in full screen) hides the banner while it is up.
		AdHud hud = AdHud.getInstance();
		// Idled again so the overlay's posted loading work runs before isLoaded is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hud.isLoaded());
		hud.show();
		// Two seconds lets the overlay finish showing before the banner's visibility is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, banner.getVisibility());

		// An item opens its store page; the backdrop closes the overlay and the banner is back.
		ControlledSprite item = hud.buttons.get(0);
		// Taps the centre of the first item, in scene coordinates.
		GameLauncher.tap(activity, item.getSceneX() + item.getWidth() / 2, item.getSceneY() + item.getHeight() / 2);
		assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
		// A point in the corner, away from the items, falls on the backdrop.
		GameLauncher.tap(activity, 5, 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(hud.isShowing());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
