package unnamed;

/**
 * Confirm handler that buys a lord, then places it into slotIndex.
 */
final class BuyAndUseLeaderCallback extends DialogCallback {
	/** The player deck for buying. */
	private final PlayerBoard leaderDeck;
	/** The slot index the lord should be placed at. */
	private final int slotIndex;

	BuyAndUseLeaderCallback(final SceneTouchHandler2 owner, final PlayerBoard leaderDeck, final int slotIndex) {
		super();
		this.leaderDeck = leaderDeck;
		this.slotIndex = slotIndex;
	}

	@Override
	public final void onConfirm() {
		leaderDeck.buyLord();
		// The lord placed is the first one found after buying, so buyLord must run before this
		// lookup.
		BattleCardSprite purchasedLord = leaderDeck.findFirstLordCard();
		leaderDeck.placeCard(1, purchasedLord.getAttackValue(), slotIndex);
	}
}
