/*
 * Lazily built singleton that reads the notification flag from the "settings" preferences,
 * defaulting to true; callers change the public field, then call save() to write it.
 */
package unnamed;

import android.content.SharedPreferences;

import com.welmelor.lib.YoActivity;

/**
 * Device settings of the options dialog, kept in the activity's preferences.
 */
public final class GameSettings {

	private static GameSettings instance;
	private final SharedPreferences prefs;
	public boolean notificationEnabled;

	private GameSettings() {
		prefs = YoActivity.getInstance().getSharedPreferences("settings", 0);
		notificationEnabled = prefs.getBoolean("notification", true);
	}

	public static GameSettings getInstance() {
		if (instance == null)
			instance = new GameSettings();
		return instance;
	}

	public final void save() {
		// apply() writes to disk in the background, so save returns before the write is done.
		prefs.edit().putBoolean("notification", notificationEnabled).apply();
	}
}
