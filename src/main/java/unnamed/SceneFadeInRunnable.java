/*
 * Runs on the UI thread for a direct switch: it calls the next scene's onEnter, then starts a 0.12
 * s FadeInScene, which reads owner to reach the outgoing scene.
 */
package unnamed;

final class SceneFadeInRunnable implements Runnable {
    BaseScene owner;
    private final BaseScene nextScene;

    SceneFadeInRunnable(BaseScene baseScene, BaseScene gameScene) {
        this.owner = baseScene;
        this.nextScene = gameScene;
    }

    @Override
    public final void run() {
        this.nextScene.onEnter();
        new FadeInScene(this, 0.12f, false, this.nextScene).start();
    }
}
