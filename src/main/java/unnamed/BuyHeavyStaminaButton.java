/*
 * Purchase-window button that checks for 25 gold, tries buyTownOrLord(1) and reports the outcome
 * in a message dialog.
 */
package unnamed;

final class BuyHeavyStaminaButton extends ControlledSprite {
	private BuyScoreScene owner;

	BuyHeavyStaminaButton(BuyScoreScene owner, Entity input, float x, float y, String tex) {
		super(input, 182.0f, 135.0f, tex);
		this.owner = owner;
	}

	@Override
	public final void onInit() {
		// The purchase window closes first, whatever the outcome.
		owner.hide();
		PlayerBoard player = GameMgr.getInstance().playerA;
		// Gold is only checked here. A false result from buyTownOrLord is reported as a lack of
		// action points, not of gold.
		if (player.gold.read().intValue() >= 25) {
			if (player.buyTownOrLord(1)) {
				MessageDialog.getInstance().show("獲得6統治力", null);
			} else {
				owner.playSound("Fail");
				MessageDialog.getInstance().show("行動力不足", null);
			}
		} else {
			owner.playSound("Fail");
			MessageDialog.getInstance().show("金幣不足\n需要25金幣", null);
		}
	}

	@Override
	public final void onLoad() {
		SpriteText number = new SpriteText(40.0f, 27.0f, "Main_Number", 20);
		addChild(number);
		number.setNumber(25);
		addChild(new TouchableSprite(75.0f, 20.0f, "Coin"));
	}
}
