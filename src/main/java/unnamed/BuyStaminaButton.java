/*
 * Purchase-window button that checks for 10 gold, tries buyTownOrLord(0) and reports the outcome
 * in a message dialog.
 */
package unnamed;

final class BuyStaminaButton extends ControlledSprite {
	private BuyScoreScene owner;

	BuyStaminaButton(BuyScoreScene owner, Entity input, float x, float y, String tex) {
		// The x and y arguments are ignored, and the button always sits at 182, 55.
		super(input, 182.0f, 55.0f, tex);
		this.owner = owner;
	}

	@Override
	public final void onInit() {
		owner.hide();
		PlayerBoard player = GameMgr.getInstance().playerA;
		// Gold is only checked here. A false result from buyTownOrLord is reported as a lack of
		// action points.
		if (player.gold.read().intValue() >= 10) {
			if (player.buyTownOrLord(0)) {
				MessageDialog.getInstance().show("獲得3統治力", null);
			} else {
				owner.playSound("Fail");
				MessageDialog.getInstance().show("行動力不足", null);
			}
		} else {
			owner.playSound("Fail");
			MessageDialog.getInstance().show("金幣不足\n需要10金幣", null);
		}
	}

	@Override
	public final void onLoad() {
		SpriteText label = new SpriteText(40.0f, 27.0f, "Main_Number", 20);
		label.setNumber(10);
		addChild(label);
		addChild(new TouchableSprite(75.0f, 20.0f, "Coin"));
	}
}
