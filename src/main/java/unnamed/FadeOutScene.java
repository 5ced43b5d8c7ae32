/*
 * The HUD-transition version of FadeInScene. After 0.12 s it swaps the two roots in the same way,
 * then asks SceneTransitionHud to fade back in; SceneSwitchDoneCallback hides the HUD when that
 * fade ends.
 */
package unnamed;

final class FadeOutScene extends TimedAction {
	private SceneFadeOutRunnable owner;
	private final BaseScene scene;

	FadeOutScene(SceneFadeOutRunnable sceneFadeOutRunnable, float pSecond,
			boolean pLoop, BaseScene nextScene) {
		super(0.12f, false);
		this.owner = sceneFadeOutRunnable;
		this.scene = nextScene;
	}

	@Override
	public final void onAction() {
		// owner.owner.scene is the scene whose switchScene started the transition.
		owner.owner.scene.camera.setPosition(100000, 100000);
		scene.camera.setPosition(0, 0);
		owner.owner.scene.engine.setScene(scene.camera);
		SceneTransitionHud.getInstance()
				.playFadeIn(new SceneSwitchDoneCallback(this));
		cancel();
	}
}
