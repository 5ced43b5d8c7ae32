/*
 * Full-screen 480x800 control behind the action panel; activating it ends the turn through the
 * owning ActionScene.
 */
package unnamed;

final class ActionBgButton extends ControlledSprite {

	private ActionScene scene;

	ActionBgButton(ActionScene scene, Entity parent, float x, float y,
			float width, float height, String name) {
		super(parent, 0, 0, 480, 800, name);
		this.scene = scene;
	}

	@Override
	public final void onInit() {
		scene.onEndTurn();
	}
}
