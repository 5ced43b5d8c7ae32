/*
 * Robolectric tests of the CynoMex banner, video interstitial and HTML interstitial against a
 * local server that every test shares. Each test builds an activity, starts a load, and uses await
 * to poll real time and the main looper until the reply made on another thread has been posted
 * back. Robolectric never finishes page loads, so each test reports 100% progress to the page's
 * chrome client by hand before checking that the ad shows or is ready. Listener callbacks append
 * to a string, so one equality check covers which callbacks ran and in what order.
 */
package com.cynomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cynomex.adapters.CynoMexAdapter;
import com.cynomex.server.LocalCynoMexServer;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CynoMexAdsTest {
	private LocalCynoMexServer server;
	private Activity activity;

	/**
	 * The server is shared, so failing is reset here; otherwise a test that set it true would make
	 * every later test fail.
	 */
	@Before
	public void setUp() throws Exception {
		server = LocalCynoMexServer.shared();
		server.failing = false;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Up to 500 rounds of a 10 ms sleep followed by running queued main-looper tasks, about five
	 * seconds in all; the final assert fails the test if done is still false.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * null while the layout holds no pending ad; otherwise the URL the shadow recorded as last
	 * loaded into that ad's web view.
	 */
	private static String loadedUrl(CynoMexLayout layout) {
		return layout.next == null ? null : shadowOf(CynoMexAdapter.getWebView(layout.next)).getLastLoadedUrl();
	}

	@Test
	public void htmlAdLoadsShowsAndRotatesWhenItsPageAsks() throws Exception {
		CynoMexLayout layout = new CynoMexLayout(activity, "key-1");
		activity.setContentView(layout);
		// Attaching the layout starts the first request; wait until its pending web view has been
		// given a URL.
		await(() -> loadedUrl(layout) != null);
		String first = loadedUrl(layout);
		assertTrue(first.startsWith(server.address() + "html/"));
		assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /ad?key=key-1&screen=320x50")));
		WebView page = CynoMexAdapter.getWebView(layout.next);
		// The page is not added to the layout until it reports full progress, so nothing is on
		// screen yet.
		assertEquals(0, layout.getChildCount());
		// Reporting 100% progress by hand is what moves the pending page into the layout.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertSame(page, layout.getChildAt(0));

		// The ad's script asks for the next ad through the HtmlViewer bridge.
		Object bridge = shadowOf(page).getJavascriptInterface("HtmlViewer");
		Method showHtml = bridge.getClass().getMethod("showHTML", String.class);
		showHtml.setAccessible(true);
		showHtml.invoke(bridge, "0");
		// Wait for a new pending web view, different from the shown page, that has a URL of its
		// own.
		await(() -> CynoMexAdapter.getWebView(layout.next) != page && loadedUrl(layout) != null);
		assertNotEquals(first, loadedUrl(layout));
		WebView second = CynoMexAdapter.getWebView(layout.next);
		shadowOf(second).getWebChromeClient().onProgressChanged(second, 100);
		assertSame(second, layout.getChildAt(0));
		// One child only: the second page replaced the first instead of being stacked beside it.
		assertEquals(1, layout.getChildCount());
		layout.destroy();
	}

	@Test
	public void videoAdLoadsAfterAFillCheckAndShowsOnceInADialog() throws Exception {
		StringBuilder events = new StringBuilder();
		InterstitialVideoAd ad = new InterstitialVideoAd(activity, "key-2");
		ad.setAdListener(new InterstitialAdListener() {
			public void onReceiveAd(InterstitialVideoAd a) { events.append("received "); }
			public void onFailedToReceiveAd(InterstitialVideoAd a, CynoMexLayout.ErrorCode e) { events.append(e + " "); }
		});
		ad.loadAd();
		// The video ad is given to its web view as HTML data, not as a URL, so wait on
		// loadDataWithBaseURL.
		await(() -> shadowOf(ad.webView).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(ad.webView).getLastLoadDataWithBaseURL().data.contains("<video"));
		// A request with dry=1 was made, the fill check named in the test.
		assertTrue(server.requests().stream().anyMatch(r -> r.contains("&dry=1")));
		shadowOf(ad.webView).getWebChromeClient().onProgressChanged(ad.webView, 100);
		// Advance the looper clock 100 ms before checking the listener, so callbacks posted with a
		// short delay have run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("received ", events.toString());
		assertTrue(ad.isReady());

		ad.show();
		Dialog dialog = InterstitialVideoAd.getDialog(ad);
		assertTrue(dialog.isShowing());
		// Showing uses the ad up, so isReady turns false.
		assertFalse(ad.isReady());
		// Run the tasks posted by show, which load the autoplay javascript checked next.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(ad.webView).getLastLoadedUrl().startsWith("javascript:try{autoplay('video')"));
		((ViewGroup) ad.webView.getParent()).getChildAt(1).performClick();
		// The click on the second child of the web view's parent has closed the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void videoAdWithoutFillReportsNoFill() throws Exception {
		// With the server failing, the listener hears exactly NO_FILL and never received.
		server.failing = true;
		StringBuilder events = new StringBuilder();
		InterstitialVideoAd ad = new InterstitialVideoAd(activity, "key-2");
		ad.setAdListener(new InterstitialAdListener() {
			public void onReceiveAd(InterstitialVideoAd a) { events.append("received "); }
			public void onFailedToReceiveAd(InterstitialVideoAd a, CynoMexLayout.ErrorCode e) { events.append(e + " "); }
		});
		ad.loadAd();
		await(() -> events.length() > 0);
		assertEquals("NO_FILL ", events.toString());
	}

	@Test
	public void htmlInterstitialLoadsOrReportsTheHttpError() throws Exception {
		StringBuilder events = new StringBuilder();
		AdListener listener = new AdListener() {
			public void onReceiveAd(InterstitialAd a) { events.append("received "); }
			public void onFailedToReceiveAd(InterstitialAd a, CynoMexLayout.ErrorCode e) { events.append(e + " "); }
		};
		InterstitialAd ad = new InterstitialAd(activity, "key-3");
		ad.setAdListener(listener);
		ad.loadAd();
		// The interstitial's HTML also arrives through loadDataWithBaseURL; after it, full
		// progress is reported by hand.
		await(() -> shadowOf(ad.view).getLastLoadDataWithBaseURL() != null);
		shadowOf(ad.view).getWebChromeClient().onProgressChanged(ad.view, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(ad.isReady());
		ad.show();
		assertFalse(ad.isReady());

		// HTTP 500 is not above 500, so it reports a network error.
		server.failing = true;
		// A new ad sharing the same listener, so its event is appended after the first ad's
		// "received ".
		InterstitialAd failing = new InterstitialAd(activity, "key-3");
		failing.setAdListener(listener);
		failing.loadAd();
		// Wait until something beyond the first "received " has been appended.
		await(() -> events.length() > "received ".length());
		assertEquals("received NETWORK_ERROR ", events.toString());
	}
}
