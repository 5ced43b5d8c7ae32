/*
 * Root entity of a BaseScene that keeps a back-reference to its scene; its update step runs the
 * standard Entity update.
 */
package unnamed;

final class BaseSceneCamera extends Entity {
	private BaseScene scene;

	BaseSceneCamera(BaseScene scene) {
		this.scene = scene;
	}

	@Override
	protected final void onManagedUpdate(float seconds) {
		BaseScene o1 = scene;
		BaseScene o2 = scene;
		super.onManagedUpdate(seconds);
	}
}
