/*
 * UI-thread step of the HUD transition: it calls the next scene's onEnter and starts FadeOutScene.
 * Because this is a SafeRunnable, constructing it installs a new CrashHandler.
 */
package unnamed;

final class SceneFadeOutRunnable extends SafeRunnable {
    SceneSwitchCallback owner;
    private final BaseScene nextScene;

    SceneFadeOutRunnable(SceneSwitchCallback sceneSwitchCallback, BaseScene gameScene) {
        this.owner = sceneSwitchCallback;
        this.nextScene = gameScene;
    }

    @Override
	public final void run() {
        this.nextScene.onEnter();
        new FadeOutScene(this, 0.12f, false, this.nextScene).start();
    }
}
