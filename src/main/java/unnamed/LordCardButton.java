/*
 * Button for one unused card in the deck layer's second tab. A tap shows the Click message and
 * opens CardDetailScreen for the card's getDefense() value and its index in unusedCards, passing
 * true.
 */
package unnamed;

final class LordCardButton
	extends ControlledSprite {

	private DeckLayer deckLayer;
	private final StatPair statPair;
	private final int index;

	LordCardButton(DeckLayer deckLayer, BaseScene basescene, float reserved1, float reserved2,
			float width, float height, String label, StatPair card, int idx) {
		super(basescene, 0.0f, 0.0f, 100.0f, 141.0f, label);
		this.deckLayer = deckLayer;
		statPair = card;
		index = idx;
	}

	@Override
	public final void onInit() {
		deckLayer.showMessage("Click");
		CardDetailScreen.getInstance().show(statPair.getDefense(), index, true);
	}
}
