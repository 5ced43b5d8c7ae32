/*
 * One-shot timed action that writes the one-based page number to the page label, so pageIndex 0
 * shows "1", then stops itself.
 */
package unnamed;

final class PageNumberAction
	extends TimedAction {

	private DeckLayer deckLayer;

	PageNumberAction(DeckLayer layer, float delay, boolean repeat) {
		super(0.01f, false);
		deckLayer = layer;
	}

	@Override
	public final void onAction() {
		deckLayer.pageLabel.setText("" + (1 + deckLayer.pageIndex));
		stop();
	}
}
