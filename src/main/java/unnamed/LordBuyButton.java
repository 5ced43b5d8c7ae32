/*
 * Lord purchase button. The checks run in order (hand of 6 or more, no actions, no gold), and the
 * first failing check shows its message. Only when all pass does it call the strategy's apply()
 * and open a confirm dialog handled by LordBuyConfirm.
 */
package unnamed;

final class LordBuyButton extends ControlledSprite {

	ActionScene scene;

	LordBuyButton(ActionScene scene, Entity parent, float x, float y,
			String name) {
		super(parent, 122, 426, name);
		this.scene = scene;
	}

	@Override
	public final void onInit() {
		scene.playSound("Click2");

		if(scene.player.hand.size() >= 6) {
			scene.playSound("Fail");
			MessageDialog.getInstance().show("手牌已滿，無法購買。", null); 
		} else if (scene.player.actions.read() <= 0) {
			ConfirmDialog.getInstance().showFailDialog();
		} else if (scene.player.gold.read() <= 0) {
			scene.playSound("Fail");
			MessageDialog.getInstance().show("購買領主需要1金幣。", null);
		} else {
			StrategyHolder.getInstance().strategy.apply();
			ConfirmDialog.getInstance().show("花費1金幣購買領主卡?",new LordBuyConfirm(this));
		}
	}
}
