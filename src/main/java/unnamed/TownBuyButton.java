/*
 * Town purchase button with the same ordered checks as the lord button: hand of 6, then actions,
 * then gold. Only when all pass does it open a confirm dialog handled by TownBuyConfirm, and it
 * calls no strategy method first.
 */
package unnamed;

final class TownBuyButton extends ControlledSprite {

	ActionScene scene;

	TownBuyButton(ActionScene scene, Entity parent, float x, float y, String name) {
		super(parent, 25, 426, name);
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
		} 
		else if (scene.player.gold.read() <= 0) {
			scene.playSound("Fail");
			MessageDialog.getInstance().show("購買城鎮需要1金幣。", null);	
		} else {
			ConfirmDialog.getInstance().show("花費1金幣購買城鎮卡?",new TownBuyConfirm(this));
		}
	}
}
