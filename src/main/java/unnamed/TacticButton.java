/*
 * Tactic card button: it calls selectTactic() on the current strategy before any check, then opens
 * the card select scene with false, or the fail dialog when no actions remain.
 */
package unnamed;

final class TacticButton extends ControlledSprite {

	private ActionScene scene;

	TacticButton(ActionScene scene, Entity parent, float x, float y,
			String name) {
		super(parent, 357, 426, name);
		this.scene = scene;
	}

	@Override
	public final void onInit() {
		scene.playSound("Click2");

		StrategyHolder.getInstance().strategy.selectTactic();

		if (scene.player.actions.read() <= 0) {
			ConfirmDialog.getInstance().showFailDialog();
		} else {
			CardSelectScene.getInstance().show(false);
		}
	}
}
