/*
 * Robolectric tests of ServerTime and SocketClient against a LocalGameServer started before each
 * test and stopped after it. Every answer arrives through the one ResultCallback, which stores it
 * in an AtomicReference, and each test polls that reference while draining the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.server.LocalGameServer;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {
	private LocalGameServer server;
	/**
	 * "none" is the not-yet-answered mark, kept apart from null because a failed time fetch
	 * reports null.
	 */
	private final AtomicReference<String> reply = new AtomicReference<>("none");
	private final ResultCallback keep = new ResultCallback() {
		@Override
		public void onResult(String result) {
			reply.set(result);
		}
	};

	@Before
	public void startServer() throws Exception {
		server = LocalGameServer.start(0, 0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void waitForReply() throws InterruptedException {
		// Gives up after 500 rounds of 10 ms, about 5 seconds; the assertions then see "none".
		for (int i = 0; i < 500 && "none".equals(reply.get()); i++) {
			// Runs the messages posted to the main looper, so results delivered there reach the
			// callback.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void serverTimeIsFetchedAndKept() throws Exception {
		ServerTime.getInstance().fetchTime(keep);
		waitForReply();
		// The time is expected as digits with semicolons between hour, minute and second, e.g.
		// 2024-01-02 03;04;05.
		assertTrue(reply.get(), reply.get().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d;\\d\\d;\\d\\d"));
		assertEquals(reply.get(), ServerTime.getInstance().serverTime);
	}

	@Test
	public void noServerTimeWhenTheServerIsDown() throws Exception {
		// Stopping before the fetch leaves nothing to answer, so both the callback and the kept
		// serverTime must be null.
		server.stop();
		ServerTime.getInstance().fetchTime(keep);
		waitForReply();
		assertNull(reply.get());
		assertNull(ServerTime.getInstance().serverTime);
	}

	@Test
	public void invitationFallsBackToThePostWhenTheSocketAnswersError() throws Exception {
		server.invitations.put("p1", "invited by a friend");
		// With socket invitations off, the socket answers with an error. The test expects the
		// client to then send the same fields as a POST form, and both requests appear in
		// server.received.
		server.socketInvitations = false;
		new SocketClient("server.example", 4000,
				new ServerResponseHandler(new ServerContext(), keep, "p1"), new MessageHolder("o:GY!a:p1"));
		waitForReply();
		assertEquals("invited by a friend", reply.get());
		assertTrue(server.received.contains("o:GY!a:p1"));
		assertTrue(server.received.contains("POST o=GY&a=p1"));
	}
}
