/*
 * One-shot timed action that completes a direct scene switch after 0.12 s. It moves the next root
 * to the origin, parks the outgoing root at (100000,100000), points the engine at the new root,
 * then cancels itself.
 */
package unnamed;

final class FadeInScene extends TimedAction {
    private SceneFadeInRunnable owner;
    private final BaseScene scene;

    FadeInScene(SceneFadeInRunnable sceneFadeInRunnable, float pSecond, boolean pLoop, BaseScene nextScene) {
        // The delay is fixed at 0.12 s whatever pSecond and pLoop are.
        super(0.12f, false);
        this.owner = sceneFadeInRunnable;
        this.scene = nextScene;
    }

	@Override
	public final void onAction() {
        scene.camera.setPosition(0, 0);
        owner.owner.camera.setPosition(100000, 100000);
        owner.owner.engine.setScene(scene.camera);
        cancel();
    }
}
