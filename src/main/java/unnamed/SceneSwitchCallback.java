/*
 * Runs when the transition HUD's fade-out completes. In debug mode it first points the engine at
 * the LoadingScene root; it then stores the next scene on the activity and posts a
 * SceneFadeOutRunnable to the UI thread.
 */
package unnamed;

final class SceneSwitchCallback implements TransitionCallback {
	final BaseScene scene;
	private final BaseScene nextScene;

	SceneSwitchCallback(BaseScene baseScene, BaseScene gameScene) {
		this.scene = baseScene;
		this.nextScene = gameScene;
	}

	@Override
	public final void onComplete() {
		if (scene.activity.isDebugMode()) {
			scene.engine.setScene(LoadingScene.getLoadedInstance().camera);
		}
		scene.activity.setGameScene(nextScene);
		scene.activity.runOnUiThread(new SceneFadeOutRunnable(this, nextScene));
	}
}
