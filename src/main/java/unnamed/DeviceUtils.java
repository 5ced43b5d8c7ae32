package unnamed;

import android.util.Log;

/**
 * Device and text helpers shared by the game and the bundled ad SDKs.
 */
public final class DeviceUtils {

	/**
	 * The hidden strings stay as they are: nothing here decodes them, and callers get the text they passed.
	 */
	public static String decrypt(String text, String key) {
		return text;
	}

	// The save text's cipher hook, one pair per mode. The game runs with encryption off, so each
	// mode passes the text through unchanged.
	public static String encryptMode0(String text, String key) { return text; }
	public static String encryptMode1(String text, String key) { return text; }
	public static String encryptMode2(String text, String key) { return text; }
	public static String encryptMode3(String text, String key) { return text; }
	public static String encryptMode4(String text, String key) { return text; }
	public static String decryptMode0(String text, String key) { return text; }
	public static String decryptMode1(String text, String key) { return text; }
	public static String decryptMode2(String text, String key) { return text; }
	public static String decryptMode3(String text, String key) { return text; }
	public static String decryptMode4(String text, String key) { return text; }

	public static void log(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}
}
