package unnamed;

final class DeckMoveListener
	implements AttachListener {

	private DeckLayer deckLayer;

	DeckMoveListener(DeckLayer layer) {
		deckLayer = layer;
	}

	/**
	 * Attaching only plays the MoveCard message; detaching does nothing.
	 */
	@Override
	public final void onAttached(Event event, Object what) {
		deckLayer.showMessage("MoveCard");
	}

	@Override
	public final void onDetached(Event event, Object what) {
	}
}
