package com.welmelor.warGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.welmelor.lib.YoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BillingHelper;
import unnamed.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {

	@Test
	public void startSetsUpBillingUnpaidShowsTheBannerSignsInAndExitTearsDown() throws Exception {
		YoActivity activity = GameLauncher.start(WarGameActivity.class.getName());
		BillingManager billing = BillingManager.getInstance();
		BillingHelper helper = billing.helper;
		assertEquals(3, billing.setupResult.response);
		// A purchase whose signature does not verify against the app's key is refused.
		Intent forged = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"Token50\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "AAAA");
		assertFalse(helper.handleActivityResult(10001, Activity.RESULT_OK, forged));

		GameLauncher.waitFor(0.1f);
		AdView banner = (AdView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(1, banner.getChildCount());

		GameLauncher.waitFor(8);
		GameLauncher.tap(activity, 240, 555);
		GameLauncher.waitFor(2);
		assertEquals("MainScene", GameLauncher.sceneName(activity));
		assertEquals("local-player", activity.getAccountName());
		assertEquals(View.VISIBLE, banner.getVisibility());

		activity.exit();
		GameLauncher.waitFor(1);
		assertNull(billing.helper);
		assertTrue(helper.disposed);
	}
}
