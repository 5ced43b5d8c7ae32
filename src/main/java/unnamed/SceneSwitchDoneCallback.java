/*
 * Last step of a HUD transition: it hides SceneTransitionHud when the fade-in completes.
 */
package unnamed;

final class SceneSwitchDoneCallback implements TransitionCallback {
    SceneSwitchDoneCallback(FadeOutScene fadeOutScene) {
    }

    @Override
	public final void onComplete() {
        SceneTransitionHud.getInstance().hide();
    }
}
