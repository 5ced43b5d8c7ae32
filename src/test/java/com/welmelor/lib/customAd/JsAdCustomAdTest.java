/*
 * Robolectric test that loads the JsAdCustomAd adapter by class name and asks it for a smart
 * banner while a local ad server runs. It checks three things: the listener gets exactly one
 * callback, that callback is a load, and the loaded view is an AdnView. It also checks that the
 * server logged an SDK request carrying the placement id.
 */
package com.welmelor.lib.customAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.vm5.adn.api.AdnView;
import com.vm5.adn.server.LocalAdServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsAdCustomAdTest {
	private final StringBuilder events = new StringBuilder();
	private View received;

	/**
	 * Each round advances the main looper's clock 25 ms and sleeps 25 ms of real time, so both
	 * posted main-thread work and off-thread replies can progress; 400 rounds give about 10 s of
	 * each before the final assertion fails.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			Thread.sleep(25);
		}
		assertTrue(done.getAsBoolean());
	}

	// The ad network makes the custom event from its class name; the adapter picks a video or a playable ad at random,
	// and either reply reaches the listener as the loaded AdnView.
	@Test
	public void networkRequestReachesTheVm5AdnView() throws Exception {
		LocalAdServer server = LocalAdServer.start(0);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		// Built reflectively and cast to the interface, the way the ad network creates custom
		// events, so the class must have a public no-argument constructor.
		CustomEventBanner adapter = (CustomEventBanner) Class.forName("com.welmelor.lib.customAd.JsAdCustomAd").newInstance();

		adapter.requestBannerAd(activity, new CustomEventBannerListener() {
			public void onAdLoaded(View view) { received = view; events.append("loaded "); }
			public void onAdFailedToLoad(int errorCode) { events.append("failed ").append(errorCode); }
			public void onAdClicked() { }
			public void onAdOpened() { }
			public void onAdClosed() { }
			public void onAdLeftApplication() { }
		}, "placement-7", AdSize.SMART_BANNER, null, null);
		// Any callback, load or failure, ends the wait; the next assertion then separates the two,
		// and a failure shows up as "failed " plus the error code.
		await(() -> events.length() > 0);
		assertEquals("loaded ", events.toString());
		assertTrue(received instanceof AdnView);
		// The request line must start with the SDK request path followed by a space and contain
		// the placement passed above, so a request for another placement does not count.
		assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/ads/api/sdk/request ") && r.contains("pid=placement-7")));
		// The adapter is destroyed before the server stops.
		adapter.onDestroy();
		server.stop();
	}
}
