/*
 * Process-wide handler for uncaught exceptions, installed by SafeRunnable. It builds a text report
 * from the throwable and its stack frames and sends it as a fatal exception to the activity's
 * tracker and as an error event to GameAnalytics. It then logs the exception and starts a
 * KillProcessScene, which ends the process after a one-second delay.
 */
package unnamed;

import com.gameanalytics.sdk.GAErrorSeverity;
import com.gameanalytics.sdk.GameAnalytics;
import com.welmelor.lib.YoActivity;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private SafeRunnable owner;

    CrashHandler(SafeRunnable safeRunnable) {
        this.owner = safeRunnable;
    }

    @Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
        String str = throwable.toString() + "\n";
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // The report holds the throwable's toString followed by each of its own frames, one per
        // line.
        for (int i = 0; i < stackTrace.length; i++) {
            str = str + stackTrace[i].toString() + "\n";
        }
        // Needs YoActivity.instance and its tracker to exist at crash time.
        YoActivity.instance.getTracker().send(new ExceptionHitBuilder().setDescription(str).setFatal(true).build());
        GameAnalytics.addErrorEventWithSeverity(GAErrorSeverity.GAErrorSeverityError, str);
        SafeRunnable.logException(throwable);
        new KillProcessScene(this, 1.0f, false).start();
    }
}
