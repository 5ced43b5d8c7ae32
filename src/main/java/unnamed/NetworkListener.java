package unnamed;

/**
 * Told what happens on the game-server session, on the main looper.
 */
abstract class NetworkListener {
	/** The server could not be reached. */
	public abstract void onError();

	/** The server closed the session, or it broke. */
	public abstract void onClosed(Packet packet);

	/** One command line from the server. */
	public abstract void onMessage(String cmd);

	/** No line came for more than 50 s while waiting. */
	public abstract void onTimeout();

	/** After onClosed: the session is gone. */
	public abstract void onDisconnect();
}
