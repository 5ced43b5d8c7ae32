/*
 * One-shot timed step that calls its resolver's resolve and marks itself finished. It always lasts
 * 0.75 seconds and ignores the loop flag.
 */
package unnamed;

final class ResolverStepAction extends TimedAction {
	private CardQueueResolver queue;

	ResolverStepAction(CardQueueResolver queue, float duration, boolean loop) {
		super(0.75f, false);
		this.queue = queue;
	}

	@Override
	public final void onAction() {
		queue.resolve();
		finished = true;
	}
}
