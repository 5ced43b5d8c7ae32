/*
 * Upgrades one army slot by a level. It runs only for counts below 4, needs gold unless the lord
 * has slot value 1, and needs an action left. It then updates the total, the image and the lord
 * card's tokens, and reports the upgrade through EffectManager.
 */
package unnamed;

final class LevelUpButton extends ControlledSprite {

	private ArmySlot slot;

	LevelUpButton(ArmySlot st, Entity parent, float x, float y,
			float width, float height, String name) {
		super(parent, 0, 0, width, height, name);
		slot = st;
	}

	@Override
	public final void onInit() {

		if (slot.armyData != null && slot.armyData.getCount() < 4) {

			PlayerBoard player = GameMgr.getInstance().playerA;
			boolean canFree = ((Lord) slot.owner.selectedCard.cardData).hasSlotValue(1);
			if (canFree || player.gold.read() > 0) {

				if (GameMgr.getInstance().playerA.hasActionLeft()) {
					int oldCount = slot.armyData.getCount();
					if (!canFree)
						player.addGold(-1);
					slot.owner.totalArmy++;

					slot.owner.refreshCount();
					slot.armyData.consume();
					slot.armyImage.hideOffscreenNow();
					slot.armyImage = new TouchableSprite(0, 0, "Army"
							+ slot.armyData.getCount());
					slot.attachChild(slot.armyImage);

					// Going from 3 to 4 awards one point and shows it; 4 is the cap checked above.
					if (oldCount == 3) {
						GameMgr.getInstance().playerA.addPoints(1);
						ScoreLayer.getInstance().showScore(1);
					}
					slot.owner.selectedCard.layoutArmyTokens();
					EffectManager.getInstance().addListener(
							NetMessages.levelArmyKey(
									slot.owner.selectedCard.getAttackValue(),
									oldCount));
					StrategyHolder.getInstance().strategy.findEmptyLordSlot();
				}
			} else {
				MessageDialog.getInstance().show("升級士兵需要1金幣", null);
			}
		}
		// Hides the button once the slot reaches the cap of 4.
		if (slot.armyData.getCount() >= 4)
			this.setVisible(false);
	}
}
