/*
 * A one-shot timer that waits a fixed 0.15 s, whatever duration is passed, then stops itself and
 * runs the callback if there is one, matching the fade-in alpha.
 */
package unnamed;

final class FadeInThenCallback extends TimedAction
{
    private final TransitionCallback callback;

    FadeInThenCallback(FadeTransition2 this$1, float duration, boolean global, TransitionCallback callback)
    {
        super(0.15F, false);
        this.callback = callback;
    }

    @Override
    public final void onAction()
    {
        stop();

        if (this.callback != null)
        callback.onComplete();
    }
}
