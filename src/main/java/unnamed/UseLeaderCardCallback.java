/*
 * Confirm callback for the lord slot dialog that places an owned lord card at the tapped slot on
 * the board it was given, which is player A when SceneTouchHandler2 creates it.
 */
package unnamed;

final class UseLeaderCardCallback extends DialogCallback {
	private final PlayerBoard leaderDeck;
	private final BattleCardSprite leaderCard;
	private final int slotIndex;

	UseLeaderCardCallback(final SceneTouchHandler2 handler, final PlayerBoard leaderDeck, final BattleCardSprite leaderCard, final int slotIndex) {
		super();
		this.leaderDeck = leaderDeck;
		this.leaderCard = leaderCard;
		this.slotIndex = slotIndex;
	}

	@Override
	public final void onConfirm() {
		// Card type 1 and the card's attack value go to placeCard, just as in
		// BuyAndUseLeaderCallback.
		leaderDeck.placeCard(1, leaderCard.getAttackValue(), slotIndex);
	}
}
