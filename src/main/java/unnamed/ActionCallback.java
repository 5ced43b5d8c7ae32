package unnamed;

/**
 * An action run later: on a message dialog's OK, or once the game server is reached.
 */
interface ActionCallback {
	void invoke();
}
