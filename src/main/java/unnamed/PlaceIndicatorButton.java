/*
 * Slot indicator in the battle scene that, when activated, acts on player A's board at its own
 * slot index.
 */
package unnamed;

final class PlaceIndicatorButton extends ControlledSprite {
	/** The battle scene instance. */
	private BattleScene2 owner;
	/** The slot index of this indicator. */
	private MaskedInteger indexValue = new MaskedInteger();

	public PlaceIndicatorButton(final BattleScene2 pOwner, final int pIndexValue, final float pX, final float pY) {
		super(pOwner, pX, pY, 104, 145, "PlaceIndicator");
		this.owner = pOwner;
		// The slot index is kept in a MaskedInteger and read back with read() each time it is
		// used.
		indexValue.write(pIndexValue);
	}

	@Override
	public final void onInit() {
		// Pending type 2 recruits an army from the lord already in this slot and then resets the
		// slots; any other type places the scene's selected card, so selectedCard must be set in
		// that case.
		if (owner.pendingCardType == 2) {
			BattleCardSprite lord = GameMgr.getInstance().playerA.getLordSlot(indexValue.read());
			GameMgr.getInstance().playerA.recruitArmy(lord.getAttackValue());
			owner.resetSlots();
		}
		else {
			GameMgr.getInstance().playerA.placeCard(owner.pendingCardType, owner.selectedCard.getAttackValue(), indexValue.read());
		}
	}
}
