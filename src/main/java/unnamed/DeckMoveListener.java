package unnamed;

final class DeckMoveListener
	implements AttachListener {

	private DeckLayer deckLayer;

	DeckMoveListener(DeckLayer layer) {
		deckLayer = layer;
	}

	/**
	 * The move finishing plays the MoveCard message; its start does nothing.
	 */
	@Override
	public final void onFinished(Event event, Object what) {
		deckLayer.showMessage("MoveCard");
	}

	@Override
	public final void onStarted(Event event, Object what) {
	}
}
