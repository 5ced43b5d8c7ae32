package unnamed;

/**
 * Confirm handler that buys a town, then places it into slotIndex.
 */
final class BuyAndUseWallCallback extends DialogCallback {
	/** The player deck for buying. */
	private final PlayerBoard wallDeck;
	/** The slot index the town/wall should be placed at. */
	private final int slotIndex;

	BuyAndUseWallCallback(final SceneTouchHandler2 owner, final PlayerBoard wallDeck, final int slotIndex) {
		super();
		this.wallDeck = wallDeck;
		this.slotIndex = slotIndex;
	}

	@Override
	public final void onConfirm() {
		wallDeck.buyTown();
		// The town placed is the first one found after buying, so buyTown must come first.
		BattleCardSprite purchasedTown = wallDeck.findFirstTownCard();
		wallDeck.placeCard(0, purchasedTown.getAttackValue(), slotIndex);
	}
}
