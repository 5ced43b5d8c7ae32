/*
 * Timed action started by CrashHandler: after a fixed one-second delay it cancels itself and kills
 * the current process.
 */
package unnamed;

import android.os.Process;

final class KillProcessScene extends TimedAction {
    KillProcessScene(CrashHandler crashHandler, float pSecond, boolean pLoop) {
        super(1.0f, false);
    }

    @Override
    public final void onAction() {
        cancel();
        Process.killProcess(Process.myPid());
    }
}
