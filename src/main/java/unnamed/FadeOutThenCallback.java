/*
 * After a fixed 0.15 s, this timer stops itself and calls the optional callback, matching the
 * length of the fade-out alpha animation; the duration argument is not used.
 */
package unnamed;

final class FadeOutThenCallback extends TimedAction
{
    private final TransitionCallback callback;

    FadeOutThenCallback(FadeTransition2 this$1, float duration, boolean global, TransitionCallback callback)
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
