/*
 * Tick handler for the logo scene's repeating one-second timer. Once timerRunning is set, each
 * tick increments a counter, and the logo sound plays once at the second tick. When the count
 * reaches logoDuration and logoReady is set, the handler starts the switch to nextScene and tears
 * the logo scene down.
 */
package unnamed;

import android.util.Log;

final class LogoTimerListener implements TimerCallback {
    final LogoScene logo;
    private int elapsedTicks;
    private boolean soundPlayed;

    LogoTimerListener(LogoScene logoScene) {
        this.logo = logoScene;
        this.elapsedTicks = 0;
        this.soundPlayed = false;
    }

    @Override
    public final void onTimePassed(TimerHandler pTimerHandler) {
        if (this.logo.timerRunning) {
            this.elapsedTicks++;
            Log.i(this.logo.name, "current time = " + Integer.toString(this.elapsedTicks));
            // With the default logoDuration of 5, the sound plays at tick 2 and the switch happens
            // at tick 5. If logoReady is still false then, the switch happens on the first tick
            // after it becomes true.
            if (this.elapsedTicks >= 2 && !this.soundPlayed) {
                this.logo.activity.getSoundByName("Logo").play();
                this.soundPlayed = true;
                Log.i("YoLogoScene", "Play Logo Sound");
            }
            if (!this.logo.transitionStarted && this.logo.logoReady && ((float) this.elapsedTicks) >= this.logo.logoDuration) {
                // Set first, so the teardown below runs only once.
                this.logo.transitionStarted = true;
                this.logo.logoEntity.setVisible(false);
                this.logo.switchScene(this.logo.nextScene);
                // The teardown stops further ticks, fills and removes the progress-bar HUD,
                // unloads the logo texture and clears the root.
                this.logo.engine.unregisterUpdateHandler(pTimerHandler);
                this.logo.progressBar.setValue(100.0f);
                this.logo.progressBar.detachChildren();
                this.logo.progressBar.setCamera(null);
                LogoScene logoScene = this.logo;
                this.logo.engine.getTextureManager().unloadTexture(this.logo.logoTexture);
                this.logo.activity.runOnUiThread(new LogoSceneRunnable(this));
                this.logo.camera.reset();
                this.logo.camera.detachChildren();
                // With the fade flag set (true by default), PostLogoAction.run follows 1.5 s
                // later.
                if (this.logo.useFadeTransition) {
                    new LogoDelayScene(this, 1.5f).start();
                }
            }
        }
    }
}
