/*
 * Drives ValririaADView against a LocalAdServer started for each test, whose base address reaches
 * the code under test through the "valriria.server" system property. Each test first chooses the
 * ad kind the server returns. It then starts a view inside a Robolectric activity and polls with
 * waitFor until listener calls, server reports or started intents appear. Listener calls are
 * appended to one shared StringBuilder with no separator, so an equals("ready") check fails on an
 * extra or an error callback. Started intents are turned into ValririaActivity instances to check
 * what the full-screen page shows.
 */
package com.valriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valriria.view.CPMBannerView;
import com.valriria.view.ExpandVideoView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdStateListener;

@RunWith(RobolectricTestRunner.class)
public class ValririaADViewTest {
	private LocalAdServer server;
	private Activity activity;
	/**
	 * Holds every listener callback heard in the test, in order. "ready" means exactly one onReady
	 * and nothing else.
	 */
	private final StringBuilder heard = new StringBuilder();

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server take a free port, and base() then reports the address it actually
		// bound.
		server = new LocalAdServer(0);
		// Set before any view is built, so every request in the test goes to this server.
		System.setProperty("valriria.server", server.base());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		// Cleared so one test's server address cannot reach a later test.
		System.clearProperty("valriria.server");
	}

	/**
	 * Checks once, then runs up to 1000 rounds of a 10 ms real sleep plus a main-looper idle,
	 * about 10 seconds in all, and fails if the condition never holds. The sleep lets server and
	 * worker threads progress, and the idle runs whatever they posted to the main thread.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		boolean ok = done.getAsBoolean();
		for (int i = 0; i < 1000 && !ok; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			ok = done.getAsBoolean();
		}
		assertTrue(ok);
	}

	private ValririaADView startAd(String kind, String key) {
		// Set before start() so the first ad request is already answered with this kind.
		server.bannerKind = kind;
		ValririaADView view = new ValririaADView(activity);
		view.setAPPID(LocalAdServer.APP_ID, key);
		view.setListener(new AdStateListener() {
			public void onReady() { heard.append("ready"); }
			public void onError() { heard.append("error"); }
		});
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
		view.start();
		return view;
	}

	private Intent waitForStartedActivity() throws InterruptedException {
		// A one-element array lets the lambda hand the intent back, since a lambda cannot assign a
		// local variable.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void imageBannerShowsReportsExposureAndItsClickOpensTheLinkInApp() throws Exception {
		ValririaADView view = startAd("banner", LocalAdServer.APP_KEY);
		waitFor(() -> heard.toString().equals("ready") && server.reports.contains("exposure pid=banner-1"));
		assertEquals(View.VISIBLE, view.bannerView.getVisibility());
		assertTrue(view.bannerView.getDrawable() != null);
		assertEquals(View.VISIBLE, view.findViewWithTag("id_logo").getVisibility());

		// The click should start an activity carrying the landing URL and send both a click and a
		// "url" action report.
		view.bannerView.performClick();
		Intent intent = waitForStartedActivity();
		waitFor(() -> server.reports.contains("click pid=banner-1") && server.reports.contains("action pid=banner-1 action=url"));
		assertEquals(server.base() + "/landing", intent.getStringExtra("url"));
		ValririaActivity page = Robolectric.buildActivity(ValririaActivity.class, intent).setup().get();
		assertTrue(page.inAppView != null && page.inAppView.getParent() != null);

		// A second tap still starts an activity, but the click report count stays at 1, so only
		// the first click is reported.
		view.bannerView.performClick();
		waitForStartedActivity();
		assertEquals(1, server.reports.stream().filter(r -> r.startsWith("click")).count());
	}

	@Test
	public void bannerAsksForANewAdEveryThirtySecondsWhileNotPaused() throws Exception {
		ValririaADView view = startAd("banner", LocalAdServer.APP_KEY);
		waitFor(() -> heard.toString().equals("ready"));
		// While paused, 60 seconds of main-looper time must not produce a second auth request. The
		// 300 ms real sleep gives any request a worker started time to reach the server.
		view.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		Thread.sleep(300);
		assertEquals(1, server.reports.stream().filter(r -> r.startsWith("auth")).count());
		view.resume();
		// 31 seconds is just past the 30-second interval, so exactly one more auth request is
		// expected after resume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		waitFor(() -> server.reports.stream().filter(r -> r.startsWith("auth")).count() == 2);
	}

	@Test
	public void gifBannerShowsOnceItsPageHasLoaded() throws Exception {
		ValririaADView view = startAd("gif", LocalAdServer.APP_KEY);
		waitFor(() -> view.gifView.adData != null);
		// Robolectric's WebView loads nothing, so the test fires onPageFinished itself. Only after
		// that may the gif view show and report ready.
		shadowOf(view.gifView.contentView).getWebViewClient().onPageFinished(view.gifView.contentView, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, view.gifView.getVisibility());
		assertEquals("ready", heard.toString());
	}

	@Test
	public void videoPlaysInlineAndATapOpensTheFullScreenPlayer() throws Exception {
		ValririaADView view = startAd("video", LocalAdServer.APP_KEY);
		waitFor(() -> view.videoView != null && server.reports.contains("exposure pid=video-1"));
		assertEquals(View.VISIBLE, view.videoLayout.getVisibility());

		view.videoLayout.performClick();
		Intent intent = waitForStartedActivity();
		// Only create() is run, which is enough to build the player view without resuming the
		// activity.
		ValririaActivity player = Robolectric.buildActivity(ValririaActivity.class, intent).create().get();
		assertTrue(player.videoView instanceof ExpandVideoView);
		// While the full-screen player is up, the inline video layout is hidden.
		assertEquals(View.GONE, view.videoLayout.getVisibility());

		// Back finishes the player, and the inline layout becomes visible again.
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
		assertEquals(View.VISIBLE, view.videoLayout.getVisibility());
	}

	@Test
	public void cpmAdsOpenTheFullScreenActivityShowingThePictureOrPlayingTheVideo() throws Exception {
		// Both kinds run in one test on the same activity, so the second pass adds a second view
		// beside the first.
		for (String kind : new String[] { "cpm_banner", "cpm_video" }) {
			startAd(kind, LocalAdServer.APP_KEY);
			Intent intent = waitForStartedActivity();
			Object[] datas = (Object[]) intent.getExtras().get("datas");
			// Index 8 of the "datas" extra is 4 for the picture kind and 3 for the video kind.
			assertEquals(kind.equals("cpm_banner") ? 4 : 3, datas[8]);
			ValririaActivity shown = Robolectric.buildActivity(ValririaActivity.class, intent).setup().get();
			View content = ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
			if (kind.equals("cpm_banner")) {
				assertTrue(content instanceof CPMBannerView && ((CPMBannerView) content).bitmap != null);
			} else {
				assertTrue(content == shown.videoView && shown.videoView.videoView.isPlaying());
			}
		}
	}

	@Test
	public void aNewViewKeepsTheTenMostRecentlyUsedCacheFiles() throws Exception {
		File dir = new File(activity.getCacheDir(), "VALRIRIA");
		dir.mkdirs();
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
		// Creates twelve files, f11 down to f0, each with a "_useTime" preference whose two-digit
		// field equals i. That makes f0 and f1 the least recently used.
		for (int i = 11; i >= 0; i--) {
			new File(dir, "f" + i).createNewFile();
			prefs.edit().putString(dir + "/f" + i + "_useTime", String.format("2024010110%02d00010", i)).commit();
		}
		// Building a view prunes the cache folder to ten files. Here that deletes f0 and f1 and
		// keeps f2 to f11.
		new ValririaADView(activity);
		assertEquals(10, dir.list().length);
		assertTrue(!new File(dir, "f0").exists() && !new File(dir, "f1").exists() && new File(dir, "f2").exists());
	}

	@Test
	public void wrongAppKeyReachesTheListenerAsAnError() throws Exception {
		// A key the server rejects must produce exactly one onError and no onReady.
		startAd("banner", "wrong-key");
		waitFor(() -> heard.length() > 0);
		assertEquals("error", heard.toString());
	}
}
