package unnamed;

import android.util.Log;

/**
 * Logs errors the game catches and carries on from.
 */
final class Logger {
	static void logError(Throwable e) {
		Log.e("YoGame", "Error", e);
	}
}
