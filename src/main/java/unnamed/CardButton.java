/*
 * A single card in the card selection screen: a 128 by 180 sprite on a three-column grid, with an
 * "x" count label beneath it. The count starts from a fixed table chosen by card type and index.
 * refreshCount later replaces it with the player's stock, and consumeOne lowers it by one. A touch
 * opens a buy menu for a preview card, unless the card is sold out or the hand is full.
 */
package unnamed;

final class CardButton extends ControlledSprite {
	private CardSelectScene owner;
	private boolean isStratagem = true;
	private int index = 0;
	private MaskedInteger count = new MaskedInteger(3);
	private SpriteText countLabel;

	public CardButton(CardSelectScene owner, int slot, int cardIndex, String type) {
		// The slot picks the grid cell. Slot 4 gives column 1 and row 1, so x = 144+30 = 174 and y
		// = 206+30 = 236. The texture name is the type plus the index, such as "Tactic3".
		super(owner.root, (slot % 3) * 144 + 30, ((slot / 3) * 206) + 30, new StringBuilder(String.valueOf(type)).append(cardIndex).toString());
		this.owner = owner;
		setScaleCenter(0.0f, 0.0f);
		setWidth(128.0f);
		setHeight(180.0f);
		this.index = cardIndex;

		// 策略卡數量設定
		if (type.equals("Stratage")) {
			isStratagem = true;
			switch (cardIndex) {
			case 0:
				count.write(2);
				break;
			case 1:
				count.write(2);
				break;
			case 2:
				count.write(3);
				break;
			case 3:
				count.write(2);
				break;
			case 4:
				count.write(3);
				break;
			case 5:
				count.write(3);
				break;
			case 6:
				count.write(3);
				break;
			case 7:
				count.write(3);
				break;
			case 8:
				count.write(3);
				break;
			}
		} else {
			// 戰術卡數量設定
			isStratagem = false;
			switch (cardIndex) {
			case 0:
				count.write(3);
				break;
			case 1:
				count.write(3);
				break;
			case 2:
				count.write(2);
				break;
			case 3:
				count.write(2);
				break;
			case 4:
				count.write(6);
				break;
			case 5:
				count.write(6);
				break;
			case 6:
				count.write(3);
				break;
			case 7:
				count.write(2);
				break;
			case 8:
				count.write(2);
				break;
			}
		}

		// 數量標籤
		this.countLabel = new SpriteText(0, getHeight(), "Main_Number", 18);
		this.addChild(countLabel);
		countLabel.setText("x" + count);
	}

	@Override
	public final void onInit() {
		owner.playSound("Click2");
		StrategyHolder.getInstance().strategy.onPanelTouched();
		// The checks run in order: sold out, then hand full, then card kind. A stratagem card
		// opens the unit menu with a kind-3 unit, and a tactic card opens the strategy buy menu
		// with a kind-4 unit.
		if (count.read().intValue() <= 0) {
			MessageDialog.getInstance().show("這種卡已經被買光了。", null);
		} else if (owner.player.isHandAtLimit()) {
			MessageDialog.getInstance().show("手牌已滿，無法購買。\n", null);
		} else if (isStratagem) {
			UnitMenuScene.getInstance().showUnitMenu(DeckManager.getInstance().createUnit(3, index));
			// The preview is no card of the battle: its id goes back, for the bought card to get the id the other device gives it.
			CardData.nextId--;
		} else {
			StrategyMenuScene.getInstance().showBuyMenu(DeckManager.getInstance().createUnit(4, index));
			CardData.nextId--;
		}
	}

	/**
	 * Reads stock from the player the scene stored at its last refreshCardCounts or show.
	 */
	public final void refreshCount() {
		if (isStratagem) {
			count.write(owner.player.getStrategyStock(index));
		} else {
			count.write(owner.player.getTacticStock(index));
		}
		countLabel.setText("x" + count);
	}

	public final void consumeOne() {
		if (isStratagem) {
			count.add(-1);
		} else {
			count.add(-1);
		}
		countLabel.setText("x" + count);
	}
}
