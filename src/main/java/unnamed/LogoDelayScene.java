/*
 * Timed action that, after a fixed 1.5 s, cancels itself and calls PostLogoAction.run.
 */
package unnamed;

final class LogoDelayScene extends TimedAction {
    LogoDelayScene(LogoTimerListener logoTimerListener, float pSecond) {
        super(1.5f);
    }

    @Override
    public final void onAction() {
        cancel();
        PostLogoAction.run();
    }

}
