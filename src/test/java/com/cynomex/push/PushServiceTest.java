/*
 * Robolectric tests of PushService against a local server that every test shares. One test starts
 * the service with a key, waits for the fetched push to appear as a notification, then feeds the
 * share action's intent back into the service and checks the share, the tracked click and the
 * logged event. The other test makes the server fail and steps the main looper's clock to drive
 * the retry timer, reading the delay through PushService.getRetryDelay. Waiting uses the same
 * sleep-and-idle polling as the other ad tests.
 */
package com.cynomex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cynomex.server.LocalCynoMexServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	private LocalCynoMexServer server;
	private Application context;

	/**
	 * The server is shared, so failing is reset; a test that set it true would otherwise break the
	 * next one.
	 */
	@Before
	public void setUp() throws Exception {
		server = LocalCynoMexServer.shared();
		server.failing = false;
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Up to 500 rounds of a 10 ms sleep and a main-looper idle, so background replies are posted
	 * back; fails if done never holds.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Counts logged server requests containing part; the log spans every test in the run, so
	 * callers that can't assume a clean log compare against a count taken first.
	 */
	private long count(String part) {
		return server.requests().stream().filter(r -> r.contains(part)).count();
	}

	@Test
	public void pushLinkIsShownAsBigPictureNotificationWhoseClickIsTrackedAndLogged() throws Exception {
		Intent start = new Intent(context, PushService.class).putExtra(PushService.EXTRA_KEY, "push-key");
		// Starting with EXTRA_KEY stores the key, checked below, and begins the push fetch.
		PushService service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1).get();
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		await(() -> shadowOf(manager).size() == 1);
		assertEquals("push-key", AppKeys.getAppKey(context));
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Message "));
		assertTrue(notification.extras.containsKey(Notification.EXTRA_PICTURE));
		assertEquals(2, notification.actions.length);

		// The intent saved in the share action's PendingIntent is delivered to onStartCommand
		// directly, with start id 2.
		Intent share = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
		service.onStartCommand(share, 0, 2);
		assertEquals(Intent.ACTION_SEND, shadowOf(context).getNextStartedActivity().getAction());
		await(() -> count("GET /track?ad_id=ad-") == 1);
		assertEquals(1, count("action=click&type=share"));
		// The click is also written to the service's shared preferences under type3events.
		String logged = context.getSharedPreferences("alo_CynoMexPushService", Context.MODE_PRIVATE).getString("type3events", "");
		assertTrue(logged.contains("ad_id") && logged.contains("Share"));
	}

	@Test
	public void failedFetchBacksOffDoublingAndSucceedsLater() throws Exception {
		AppKeys.saveKey(context, "push-key");
		server.failing = true;
		long before = count("push=1");
		PushService service = Robolectric.buildService(PushService.class).create().startCommand(0, 1).get();
		await(() -> PushService.getRetryDelay(service) == 30000L);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		await(() -> PushService.getRetryDelay(service) == 60000L);
		assertEquals(before + 2, count("push=1"));

		server.failing = false;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		await(() -> PushService.getRetryDelay(service) == 15000L);
		assertEquals(before + 3, count("push=1"));
	}
}
