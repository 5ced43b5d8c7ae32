/*
 * A singleton HUD at z 2000 that hosts a fade transition, forwarding playFadeIn and playFadeOut to
 * it with itself as the HUD to draw on.
 */
package unnamed;

public final class SceneTransitionHud extends BaseHud
{
    private static SceneTransitionHud instance;
    /**
     * This initializer runs after the BaseHud constructor has registered this HUD, and the overlay
     * is added to the HUD on the first play.
     */
    private SceneTransition transition = new FadeTransition2(this);

    SceneTransitionHud() {
        super("ChangeSceneHud", 2000);
    }

    public static SceneTransitionHud getInstance() {
        if (instance == null) {
            instance = new SceneTransitionHud();
        }
        return instance;
    }

    /** Shows the hud so the overlay is on top; the fade-in's callback hides it again. */
    public final void prepare() {
        show();
    }

    public final void playFadeIn(TransitionCallback callback) {
        // The callback runs after the 0.15 s fade, or at once if the transition is disabled.
        this.transition.playFadeIn(this, callback);
    }

    public final void playFadeOut(TransitionCallback callback) {
        this.transition.playFadeOut(this, callback);
    }
}
