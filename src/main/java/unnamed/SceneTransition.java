/*
 * An abstract fade strategy. The constructor calls the overridable init() before subclass fields
 * are assigned, and enabled lets implementations skip their animation.
 */
package unnamed;

public abstract class SceneTransition
{
    boolean enabled = true;

    public SceneTransition(SceneTransitionHud sceneTransitionHud) {
        init();
    }

    public void init() {
    }

    public abstract void playFadeIn(BaseHud paramBaseHud, TransitionCallback paramTransitionCallback);

    public abstract void playFadeOut(BaseHud paramBaseHud, TransitionCallback paramTransitionCallback);
}
