/*
 * Runnable that writes the stored key and timestamp to the owner's tracker, then adds a second
 * record holding its own toString text.
 */
package unnamed;

final class DelayedCall implements Runnable {
	private final String key;
	private final long timestamp;
	private TaggedView owner;

	DelayedCall(final TaggedView my, final String serverKey, final long timestamp) {
		this.owner = my;
		this.key = serverKey;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		owner.tracker.record(key, timestamp);
		owner.tracker.record(this.toString());
	}
}
