/*
 * Strategy card button: it calls select() on the current strategy before any check, then opens the
 * card select scene with true, or the fail dialog when no actions remain.
 */
package unnamed;

final class StrategyButton extends ControlledSprite {

	private ActionScene scene;

	StrategyButton(ActionScene scene, Entity parent, float x, float y,
			String name) {
		super(parent, 260, 426, name);
		this.scene = scene;
	}

	@Override
	public final void onInit() {
		scene.playSound("Click2");
		StrategyHolder.getInstance().strategy.select();

		if (scene.player.actions.read() <= 0) {
			ConfirmDialog.getInstance().showFailDialog();
		} else {
			CardSelectScene.getInstance().show(true);
		}
	}
}
