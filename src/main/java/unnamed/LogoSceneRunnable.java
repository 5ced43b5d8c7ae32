/*
 * Posted to the UI thread by LogoTimerListener; it detaches the logo sprite from the logo scene's
 * root after the switch has begun.
 */
package unnamed;

final class LogoSceneRunnable implements Runnable {
	private LogoTimerListener timerListener;

	LogoSceneRunnable(LogoTimerListener timerListener) {
		this.timerListener = timerListener;
	}

	@Override
	public final void run() {
		timerListener.logo.camera.detachChild(timerListener.logo.logoEntity);
	}
}
