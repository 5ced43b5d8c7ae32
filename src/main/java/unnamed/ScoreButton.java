/*
 * Score purchase button: with no actions left it shows the fail dialog, and with under 10 gold a
 * message. Otherwise it creates the BuyScoreScene singleton if needed and shows it; onLoad widens
 * its modifier to 480.
 */
package unnamed;

final class ScoreButton extends ControlledSprite {

	private ActionScene scene;

	ScoreButton(ActionScene scene, Entity parent, float x, float y,
			String name) {
		super(parent, 192, 519, name);
		this.scene = scene;
	}

	@Override
	public final void onInit() {
		scene.playSound("Click2");

		if (scene.player.actions.read() <= 0) {
			ConfirmDialog.getInstance().showFailDialog();
			
		} else if (scene.player.gold.read() < 10) {
			scene.playSound("Fail");
			MessageDialog.getInstance().show("購買統治力至少需要10金幣", null);
			
		} else { 
			if (BuyScoreScene.instance == null) BuyScoreScene.instance = new BuyScoreScene();
			BuyScoreScene.instance.show(); 
		}
	}

	@Override
	public final void onLoad() {
		modifier.setWidth(480);
	}
}
