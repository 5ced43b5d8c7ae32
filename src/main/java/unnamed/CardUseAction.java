/*
 * Tap handler for a hand card: it calls resolve() on the current strategy, then opens the menu for
 * the card type (0 city, 1 army management, 3 unit, 4 strategy); other types open nothing.
 */
package unnamed;

final class CardUseAction extends ClickListener {

	private final BattleCardSprite card;

	CardUseAction(ActionScene scene, Entity parent, BattleCardSprite card) {
		super(parent);
		this.card = card;
	}

	@Override
	public final void onClick() {
		StrategyHolder.getInstance().strategy.resolve();
		switch (card.getCardData().getType()) {
		case 0:
			CityMenuScene.getInstance().showCity(true, true, card, null);
			break;
		case 1:
			ArmyManageScreen.getInstance().show(true, true, card);
			break;
		case 3:
			UnitMenuScene.getInstance().showUnit(false, card);
			break;
		case 4:
			StrategyMenuScene.getInstance().showUseMenu(card);
			break;
		}	
	}
}
