package unnamed;

/**
 * The one line a SocketClient sends.
 */
final class MessageHolder {
	final String message;

	MessageHolder(String message) {
		this.message = message;
	}
}
