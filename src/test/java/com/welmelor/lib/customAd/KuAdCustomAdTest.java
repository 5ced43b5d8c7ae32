/*
 * Robolectric test that creates the KuAdCustomAd adapter by class name and drives it through both
 * of its mediation roles against a local gartetec ad server. First comes a banner request, whose
 * received view must be the adapter's own banner field. Then comes an interstitial request on the
 * same adapter; showing it must start WSAdActivity. Callbacks are recorded in order in a shared
 * string, so the second wait looks only at its tail.
 */
package com.welmelor.lib.customAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.gartetec.ads.activities.WSAdActivity;
import com.gartetec.ads.server.LocalAdServer;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the gartetec classes read the ad server's address once, so they must load after
// this test's server starts (WSAdTest keeps its own server in the shared sandbox).
@Config(instrumentedPackages = "com.gartetec.ads")
public class KuAdCustomAdTest {
	/**
	 * Holds callback names in arrival order; both listeners append to it, so a failure at either
	 * step leaves a visible trace such as "banner-failed ".
	 */
	private final StringBuilder events = new StringBuilder();
	private View received;

	/**
	 * Sleeps first and then drains every due main-looper task without moving the clock, for up to
	 * 500 rounds of 10 ms (about 5 s).
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	// The ad network makes the custom event from its class name, then requests through it.
	@Test
	public void networkRequestsReachTheGartetecBannerAndInterstitial() throws Exception {
		LocalAdServer server = LocalAdServer.start(0);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Kept as Object because the same instance is used through two interfaces,
		// CustomEventBanner and CustomEventInterstitial, below.
		Object adapter = Class.forName("com.welmelor.lib.customAd.KuAdCustomAd").newInstance();
		MediationAdRequest request = new MediationAdRequest(null, AdRequest.Gender.UNKNOWN);

		((CustomEventBanner) adapter).requestBannerAd(new CustomEventBannerListener() {
			public void onReceivedAd(View view) { received = view; events.append("banner "); }
			public void onFailedToReceiveAd() { events.append("banner-failed "); }
			public void onPresentScreen() { }
			public void onDismissScreen() { }
			public void onLeaveApplication() { }
		}, activity, "ku", "app-7", AdSize.BANNER, request, null);
		await(() -> events.length() > 0);
		assertEquals("banner ", events.toString());
		// The view handed to the listener is the adapter's banner itself, not a wrapper around it.
		assertEquals(((KuAdCustomAd) adapter).mWSAdBanner, received);

		CustomEventInterstitial interstitial = (CustomEventInterstitial) adapter;
		interstitial.requestInterstitialAd(new CustomEventInterstitialListener() {
			public void onReceivedAd() { events.append("interstitial "); }
			public void onFailedToReceiveAd() { events.append("interstitial-failed "); }
			public void onPresentScreen() { }
			public void onDismissScreen() { }
			public void onLeaveApplication() { }
		}, activity, "ku", "app-7", request, null);
		// The events string already holds "banner ", so the wait checks its suffix rather than its
		// length.
		await(() -> events.toString().endsWith("interstitial "));
		interstitial.showInterstitial();
		// The shadow records the intent the show call started, and its component names the
		// gartetec ad activity.
		assertEquals(WSAdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The interstitial is destroyed before the server stops.
		interstitial.destroy();
		server.stop();
	}
}
