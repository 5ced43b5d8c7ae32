/*
 * Attach listener whose finish hides the object it receives, cast to ActionEvent; its start does
 * nothing.
 */
package unnamed;

final class DeckMoveEndListener
	implements AttachListener {

	DeckMoveEndListener(DeckLayer layer) {
	}

	@Override
	public final void onFinished(Event event, Object obj) {
		((ActionEvent) obj).setVisible(false);
	}

	@Override
	public final void onStarted(Event event, Object obj) {
	}
}
