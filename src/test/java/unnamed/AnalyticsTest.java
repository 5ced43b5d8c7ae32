/*
 * Robolectric tests of the game's reporting paths. The first checks scene switches, pause and a
 * crash: the crash must reach both the activity's tracker hits and the last GameAnalytics event.
 * The second checks that a wifi connectivity broadcast still updates CppWrapper after three other
 * screens have been built and destroyed. The third checks that ServiceClient refuses hits before
 * connect, sends them after, and disconnects after five idle minutes. The recording fields used
 * (events, activityState, hits, sentHits, connectionType) are static or shared, so the first test
 * resets two of them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.gameanalytics.sdk.CppWrapper;
import com.gameanalytics.sdk.GAPlatform;
import com.gartetec.ads.activities.WSAdActivity;
import com.gameanalytics.sdk.GameAnalytics;
import com.welmelor.lib.YoActivity;
import com.welmelor.lib.input.YoInputWindow;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void sceneSwitchesLifeCycleAndCrashesAreReported() {
		// Runs AsyncTasks on the calling thread, so their work is done before the next line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		GameAnalytics.events.clear();
		// Both are static and may hold values from earlier tests in this sandbox.
		GAPlatform.activityState = null;
		ActivityController<LogoSceneTest.LogoActivity> controller = Robolectric.buildActivity(LogoSceneTest.LogoActivity.class).setup();
		YoActivity activity = controller.get();
		// Eight seconds of looper time let the logo scene move on, which reports the "ToScene : [
		// Next ]" event.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertTrue(GameAnalytics.events.contains("ToScene : [ Next ]"));
		controller.pause();
		assertEquals("paused", GAPlatform.activityState);

		// Called directly instead of throwing, so the test thread survives; the first hit must
		// carry the exception's class and message.
		new CrashHandler(null).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		Map<String, String> hit = activity.getTracker().hits.get(0);
		assertTrue(hit.toString(), hit.toString().contains("IllegalStateException: boom"));
		assertTrue(GameAnalytics.events.get(GameAnalytics.events.size() - 1).contains("boom"));
	}

	@Test
	public void adScreensCloseAndConnectionChangesAreStillTracked() {
		YoActivity game = Robolectric.buildActivity(LogoSceneTest.LogoActivity.class).setup().get();
		// Each screen is created and destroyed in turn; the connectivity check below then shows
		// their teardown did not stop the game's tracking.
		for (Class<? extends Activity> screen : Arrays.asList(WSAdActivity.class, YoInputWindow.class, com.cynomex.AdActivity.class))
			Robolectric.buildActivity(screen).setup().destroy();
		ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling delivers the broadcast to its registered receiver.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("wifi", CppWrapper.connectionType);
	}

	@Test
	public void serviceClientSendsHitsAndLetsTheServiceGoWhenIdle() {
		final boolean[] disconnected = new boolean[1];
		Job job = new Job(Robolectric.buildActivity(android.app.Activity.class).get(), new Job.Dispatcher() {
			public void onServiceConnected() { }
			public void onServiceDisconnected() { disconnected[0] = true; }
		});
		ServiceClient client = new ServiceClient(job);
		client.initialize();
		// A hit sent before connect is refused, not queued for later.
		assertFalse(client.sendHit(new HitParams(Collections.singletonMap("t", "event"), 0, false)));
		assertTrue(client.connect());
		assertTrue(client.sendHit(new HitParams(Collections.singletonMap("t", "event"), 0, false)));
		assertEquals("event", ServiceConnection.sentHits.get(0).get("t"));

		// Five minutes of idle looper time pass with no hits, which lets the client drop the
		// service and notify the dispatcher.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertFalse(client.isConnected());
		assertTrue(disconnected[0]);
	}
}
