package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The online-play client (NetworkManager is its other name): one socket session to the game server
 * (server.example:4000), text commands "Name!a#b" one a line each way. The listener hears of it on
 * the main looper. Sends go nowhere while no session is open (games against the computer).
 */
public class EffectManager {
	private static EffectManager instance;

	/** A session is open (GameMgr also sets it when a battle starts). */
	public boolean connected;
	/** The opponent is a remote player, so the board gets no AI. */
	public boolean remoteOpponent;
	/** Incoming commands are handled only while true. */
	public boolean active;
	/** Emotions can be picked in battle. */
	public boolean enabled = true;
	/** A room request waits for its opponent. */
	public boolean busy;
	/** Errors and time-outs are shown (a session the player asked for). */
	public boolean reportErrors;
	/** Seconds since the server last said something (ConnectionTimer). */
	public int waitTime;
	CloseListener listener;
	final NetworkListener netListener = new ClientListener(this);

	private final Handler main = new Handler(Looper.getMainLooper());
	private final ExecutorService io = Executors.newSingleThreadExecutor();
	private Socket socket;
	private Writer out;
	private ConnectionTimer timer;

	/** Told when the session closes. */
	interface CloseListener {
		void onResponse();
	}

	EffectManager() {
	}

	public static EffectManager getInstance() {
		if (instance == null)
			instance = new EffectManager();
		return instance;
	}

	/**
	 * Opens a new session and runs the callback once it is open. timed: the wait for an answer
	 * gives up after 50 s.
	 */
	public final void request(final ActionCallback callback, boolean timed) {
		clear();
		active = true;
		reportErrors = true;
		if (timed) {
			timer = new ConnectionTimer(this, 1.0f);
			timer.start();
		}
		final Socket s = new Socket();
		socket = s;
		// connects, then reads until the session ends; sends go through io
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InetSocketAddress at = SocketClient.address("server.example", 4000);
					s.connect(new InetSocketAddress(at.getHostString(), at.getPort()), 10000);
					final Writer w = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
					main.post(new Runnable() {
						@Override
						public void run() {
							if (socket != s)
								return;
							out = w;
							connected = true;
							callback.invoke();
						}
					});
					read(s);
				} catch (Exception e) {
					post(s, null);
				}
			}
		}).start();
	}

	private void read(Socket s) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
			for (String line; (line = in.readLine()) != null;)
				post(s, line);
		} catch (Exception e) {
			// a closed socket ends the session like the server closing it
		}
		try {
			s.close();
		} catch (Exception e) {
			// already closed
		}
		post(s, "");
	}

	/** A line from s on the main looper; null: s never connected; "": s closed. */
	private void post(final Socket s, final String line) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (socket != s)
					return;
				if (line == null) {
					socket = null;
					netListener.onError();
				} else if (line.length() == 0) {
					socket = null;
					out = null;
					stopTimer();
					netListener.onClosed(new Packet());
					netListener.onDisconnect();
				} else {
					waitTime = 0;
					if (active)
						netListener.onMessage(line);
				}
			}
		});
	}

	public final void send(final String message) {
		final Writer w = out;
		if (w == null)
			return;
		io.execute(new Runnable() {
			@Override
			public void run() {
				try {
					w.write(message + "\n");
					w.flush();
				} catch (Exception e) {
					Log.e("GameClient", "send failed: " + message);
				}
			}
		});
	}

	public final void sendMessage(String message) {
		send(message);
	}

	public final void addListener(String message) {
		send(message);
	}

	/** The card is discarded (DiscardCard!id). */
	public final void send(int cardId) {
		send(NetMessages.discardCardKey(cardId));
	}

	public final void discard(int cardId) {
		send(cardId);
	}

	public final void playEffect(int cardId) {
		send(cardId);
	}

	/** One of the board's own actions (0 buy town, 1 buy lord, 6 tax, 7 reputation, 8 land). */
	public final void sendAction(int action) {
		send("Action!" + action);
	}

	public final void sendPlaceCard(int kind, int cardId, int slot) {
		send(NetMessages.placeCardKey(kind, cardId, slot));
	}

	public final void sendUseCard(int cardId) {
		send(NetMessages.useCardKey(cardId));
	}

	/** A bought card: kind 3 stratagem, 4 tactic. */
	public final void sendBuyItem(int kind, int cardType) {
		send(NetMessages.drawCardKey(kind, cardType));
	}

	final void stopTimer() {
		if (timer != null)
			timer.stop();
		timer = null;
		waitTime = 0;
	}

	/** Closes the session without telling the listener. */
	public final void disconnect() {
		final Socket s = socket;
		socket = null;
		out = null;
		connected = false;
		stopTimer();
		if (s != null)
			io.execute(new Runnable() {
				@Override
				public void run() {
					try {
						s.close();
					} catch (Exception e) {
						// already closed
					}
				}
			});
	}

	/** Leaves online play: the session closes quietly, the next battle is against the computer. */
	public final void clear() {
		reportErrors = false;
		busy = false;
		remoteOpponent = false;
		disconnect();
	}

	public final void dismissWaiting() {
		clear();
	}
}
