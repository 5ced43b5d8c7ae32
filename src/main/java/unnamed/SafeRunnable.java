/*
 * Base runnable whose constructor replaces the JVM-wide default uncaught-exception handler with a
 * CrashHandler bound to this instance, so every new subclass instance installs it again.
 * logException writes a throwable's full printed stack trace to a string through an in-memory
 * PrintStream and logs it at error level.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public abstract class SafeRunnable implements Runnable {
    public SafeRunnable() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    protected static void logException(Throwable t) {
        PrintStream ps = null;
        ByteArrayOutputStream baos = null;
        String StackTrace = null;
        try {
            baos = new ByteArrayOutputStream();
            ps = new PrintStream(baos);
            t.printStackTrace(ps);
            // Decodes with the platform default charset, the same one the PrintStream used to
            // write the bytes.
            StackTrace = new String(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the log line ends in the text null.
            StackTrace = null;
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        Log.e("YoRunnable", "EXCEPTION:\n" + StackTrace);
    }
}
