/*
 * Robolectric tests of the WSAd banner and interstitial against one LocalAdServer that every test
 * in the class shares, whose failing flag and logged requests the tests drive and read. Each test
 * builds an activity, starts a load, and waits through await, which alternates real sleeps with
 * main-looper idling so replies made on other threads reach the listener; jumps of the looper
 * clock then fire refreshes and reloads. The listener appends to events, so its text records both
 * which callbacks ran and how many times.
 */
package com.gartetec.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.gartetec.ads.activities.WSAdActivity;
import com.gartetec.ads.server.LocalAdServer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WSAdTest {
	// One server for the class: the ad classes read its address once.
	private static LocalAdServer server;
	private Activity activity;
	private final StringBuilder events = new StringBuilder();
	private final WSAdListener listener = new WSAdListener() {
		public void onReceived() { events.append("received "); }
		public void onFailedToReceive() { events.append("failed "); }
	};

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; the server is started only on the first setUp.
		if (server == null)
			server = LocalAdServer.start(0);
		server.failing = false;
		// lastAdUrl is a static field, so it is cleared to keep one test's value out of the next.
		WSAdBanner.lastAdUrl = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Up to 500 rounds of a 10 ms sleep and a looper idle; on failure the request log is the
	 * assertion message.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(server.requests().toString(), done.getAsBoolean());
	}

	/**
	 * The most recent logged request; throws IndexOutOfBoundsException if none has been logged.
	 */
	private static String last() {
		List<String> requests = server.requests();
		return requests.get(requests.size() - 1);
	}

	/**
	 * Puts an app-7 banner at the top of a new content root, makes the window visible and waits
	 * for exactly one received, since the banner loads only after layout with a visible window.
	 */
	private WSAdBanner loadedBanner() throws InterruptedException {
		WSAdBanner banner = new WSAdBanner(activity);
		banner.setApplicationId("app-7");
		banner.setWSAdListener(listener);
		FrameLayout root = new FrameLayout(activity);
		root.addView(banner, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
		activity.setContentView(root);
		// Robolectric leaves the window's visibility GONE; a shown activity's window is visible.
		activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		await(() -> events.toString().equals("received "));
		return banner;
	}

	@Test
	public void bannerLoadsOnLayoutRefreshesWithTheLastAdAndSendsATappedLink() throws Exception {
		// Requests from earlier tests are skipped, so this banner's first request sits at index
		// before.
		int before = server.requests().size();
		WSAdBanner banner = loadedBanner();
		List<String> requests = server.requests();
		// First a POST carrying wsinfo with the app id, and the latest request is the ad fetch.
		assertTrue(requests.get(before).startsWith("POST / wsinfo=") && requests.get(before).contains("app-7"));
		assertTrue(last().startsWith("GET /ad/"));
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.TOP, banner.getAdGravity());

		// The refresh comes within 20 s of the request, so it reloads the same ad at the banner's size.
		String ad = last().split(" ")[1];
		// The ad path is the second space-separated field of the logged request line; 30 s of
		// looper time fires the refresh.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// The refresh asks for the same path with a width query, and the listener hears a second
		// received.
		await(() -> last().startsWith("GET " + ad + "?w=") && events.toString().equals("received received "));

		WebView page = (WebView) banner.getChildAt(0);
		WebViewClient client = shadowOf(page).getWebViewClient();
		String link = server.address() + "click/5?ad=5";
		// The click link is taken over (true), while another URL on the same server, checked
		// below, is left to the web view (false).
		assertTrue(client.shouldOverrideUrlLoading(page, link));
		// Taking over the click leads to a fetch of the landing page.
		await(() -> last().startsWith("GET /landing"));
		// The click link's query string went out as the body of a POST to its path.
		assertTrue(server.requests().contains("POST /click/5 ad=5"));
		assertFalse(client.shouldOverrideUrlLoading(page, server.address() + "other"));
		banner.destroy();
	}

	@Test
	public void broadcastsHideShowStopAndReloadTheBanner() throws Exception {
		WSAdBanner banner = loadedBanner();
		// Broadcasts are matched by action name: bannerFadeout leaves the banner INVISIBLE, not
		// GONE, and showBanner makes it visible again.
		activity.sendBroadcast(new Intent("bannerFadeout"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		activity.sendBroadcast(new Intent("showBanner"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		// After disableAdRotate, 60 s of looper time plus 200 ms of real time add no request.
		activity.sendBroadcast(new Intent("disableAdRotate"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		int count = server.requests().size();
		Thread.sleep(200);
		assertEquals(count, server.requests().size());
		// reloadBanner brings exactly one new request.
		activity.sendBroadcast(new Intent("reloadBanner"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		await(() -> server.requests().size() == count + 1);
		banner.destroy();
	}

	@Test
	public void failedBannerRequestReachesOnFailedToReceive() throws Exception {
		server.failing = true;
		WSAdBanner banner = new WSAdBanner(activity);
		banner.setWSAdListener(listener);
		// mediationLoadAd loads without layout or an app id; with the server failing the listener
		// hears failed once and the banner ends INVISIBLE.
		banner.mediationLoadAd(480, 75, Gravity.BOTTOM);
		await(() -> events.toString().equals("failed "));
		assertEquals(View.INVISIBLE, banner.getVisibility());
		banner.destroy();
	}

	@Test
	public void interstitialLoadsAndShowsOnce() throws Exception {
		WSAdInterstitial interstitial = new WSAdInterstitial(activity, "app-7");
		interstitial.setWSAdListener(listener);
		interstitial.loadAd();
		await(interstitial::isReady);
		assertEquals("received ", events.toString());
		assertTrue(last().startsWith("GET /ad/"));

		interstitial.show();
		Intent shown = shadowOf(activity).getNextStartedActivity();
		assertEquals(WSAdActivity.class.getName(), shown.getComponent().getClassName());
		// A second show starts nothing, so the ad is shown only once.
		interstitial.show();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		ActivityController<WSAdActivity> ad = Robolectric.buildActivity(WSAdActivity.class, shown).setup();
		// Setting up the started WSAdActivity makes its static showing and active flags true;
		// running it through destroy clears showing.
		assertTrue(WSAdActivity.isShowing() && WSAdActivity.isActive());
		ad.pause().stop().destroy();
		assertFalse(WSAdActivity.isShowing());
		interstitial.destroy();
	}

	@Test
	public void anInterstitialDestroyedWhileReadyShowsNothingAndLeavesTheNextFree() throws Exception {
		WSAdInterstitial first = new WSAdInterstitial(activity, "app-7");
		first.loadAd();
		await(first::isReady);
		// Destroyed while ready, the ad starts no activity when shown afterwards.
		first.destroy();
		first.show();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// A fresh interstitial still loads and shows, so the destroyed one left nothing in place
		// that blocks it.
		WSAdInterstitial next = new WSAdInterstitial(activity, "app-7");
		next.loadAd();
		await(next::isReady);
		next.show();
		Intent shown = shadowOf(activity).getNextStartedActivity();
		assertEquals(WSAdActivity.class.getName(), shown.getComponent().getClassName());
		// The ad activity is run through to destroy, which the previous test shows clears the
		// static showing flag.
		Robolectric.buildActivity(WSAdActivity.class, shown).setup().pause().stop().destroy();
		next.destroy();
	}
}
