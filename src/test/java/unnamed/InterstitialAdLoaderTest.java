/*
 * Runs InterstitialAdLoader against a LocalAdServer whose base address reaches the loader through
 * the "valriria.server" system property. The load helper reports what the listener heard: "ready",
 * "error", or an empty string if nothing came. loadAndShow then shows the ad and builds the
 * interstitial activity from the intent that the host activity started. The cases cover a banner,
 * a video's progress and its closing by the back key, a video file that cannot be written, and a
 * cached fallback image that is kept on the next load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.valriria.LocalAdServer;
import com.valriria.ValririaInterstitialActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest {
	private LocalAdServer server;
	private InterstitialAdLoader loader;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; base() gives the address actually in use.
		server = new LocalAdServer(0);
		System.setProperty("valriria.server", server.base());
	}

	@After
	public void tearDown() {
		server.stop();
		// Cleared so that a later test does not load from this server's address.
		System.clearProperty("valriria.server");
	}

	@Test
	public void loadedCpmBannerShowsInTheInterstitialActivity() throws Exception {
		ValririaInterstitialActivity shown = loadAndShow();
		assertTrue(shown.bannerActive && shown.bannerView.bitmap != null);
	}

	@Test
	public void loadedCpmVideoPlaysCountsItsProgressAndClosesOnBack() throws Exception {
		server.interstitialKind = "cpm_video";
		ValririaInterstitialActivity shown = loadAndShow();
		FixedSizeVideoView video = shown.videoView.videoView;
		assertTrue(shown.videoActive && video.isPlaying());
		// The shadow video has no real media, so its duration is set by hand; after a seek to 5000
		// of 15000 ms and one second of looper time, the progress bar follows the 5000 ms
		// position.
		shadowOf(video).setDuration(15000);
		video.seekTo(5000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(5000, shown.videoView.progressBar.getProgress());
		shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shown.isFinishing());
	}

	@Test
	public void aCpmVideoThatCannotBeSavedIsNotReady() throws Exception {
		server.interstitialKind = "cpm_video";
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// a folder where the video's file goes, so writing it fails; the fallback image still caches
		new File(AdUtils2.getCachePath(activity, server.base() + "/media/video.mp4")).mkdirs();
		assertEquals("error", load(activity));
	}

	@Test
	public void aCachedFallbackImageIsKeptOnTheNextLoad() throws Exception {
		server.interstitialKind = "cpm_video";
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("ready", load(activity));
		File image = new File(AdUtils2.getCachePath(activity, server.base() + "/media/fill.png"));
		// Back-dates the cached file to 1000 ms after the epoch; a rewrite on the next load would
		// change this time.
		assertTrue(image.setLastModified(1000));
		assertEquals("ready", load(activity));
		assertEquals(1000, image.lastModified());
	}

	private ValririaInterstitialActivity loadAndShow() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("ready", load(activity));
		loader.show();
		// The shadow hands back the intent that show() started, so the interstitial activity is
		// built from that intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(ValririaInterstitialActivity.class, intent).setup().get();
	}

	/** Loads an interstitial; gives what the listener heard. */
	private String load(Activity activity) throws Exception {
		// Also kept in the field, so loadAndShow calls show() on the loader that did the load.
		InterstitialAdLoader loader = this.loader = new InterstitialAdLoader(activity);
		StringBuilder heard = new StringBuilder();
		loader.listener = new AdStateListener() {
			public void onReady() { heard.append("ready"); }
			public void onError() { heard.append("error"); }
		};
		loader.appId = LocalAdServer.APP_ID;
		loader.appKey = LocalAdServer.APP_KEY;
		loader.load();
		// The result comes back asynchronously: the loop sleeps and drains the main looper for up
		// to 1000 rounds of 10 ms, stopping once a listener call has appended text.
		for (int i = 0; i < 1000 && heard.length() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return heard.toString();
	}
}
