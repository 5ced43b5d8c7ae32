package unnamed;

/**
 * Confirm handler that places an existing town card into slotIndex.
 */
final class UseWallCardCallback extends DialogCallback {
	/** The player deck for the existing card. */
	private final PlayerBoard wallDeck;
	/** The card we want to use. */
	private final BattleCardSprite wallCard;
	/** The slot index the town/wall should be placed at. */
	private final int slotIndex;

	UseWallCardCallback(final SceneTouchHandler2 parent, final PlayerBoard wallDeck, final BattleCardSprite wallCard, final int slotIndex) {
		super();
		this.wallDeck = wallDeck;
		this.wallCard = wallCard;
		this.slotIndex = slotIndex;
	}

	@Override
	public final void onConfirm() {
		// Town callbacks pass 0 as the first argument, where lord callbacks pass 1.
		wallDeck.placeCard(0, wallCard.getAttackValue(), slotIndex);
	}
}
