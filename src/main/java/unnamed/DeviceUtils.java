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

	/** The device's first non-loopback IPv4 address, or "" when it has none. */
	public static String getIpAddress(android.content.Context context) {
		try {
			for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
				for (java.net.InetAddress address : java.util.Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	/** "wifi", "mobile" or "none". */
	public static String getNetworkType(android.content.Context context) {
		android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null || !info.isConnected() ? "none" : info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public static String getAppId(android.content.Context context) {
		return context.getPackageName();
	}

	/** An id made once per install and kept in the app's preferences. */
	public static String getUniqueId(android.content.Context context) {
		android.content.SharedPreferences prefs = context.getSharedPreferences("device_unique_id", 0);
		if (!prefs.contains("id")) {
			prefs.edit().putString("id", java.util.UUID.randomUUID().toString()).commit();
		}
		return prefs.getString("id", "");
	}

	public static String getScreenResolution(android.content.Context context) {
		android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	public static String getDeviceId(android.content.Context context) {
		return android.os.Build.SERIAL;
	}

	public static String getAndroidId(android.content.Context context) {
		return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}

	/** The hardware address of the first interface that has one, as aa:bb:..., or "". */
	public static String getMacAddress(android.content.Context context) {
		try {
			for (java.net.NetworkInterface nif : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = nif.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder text = new StringBuilder();
					for (byte b : mac) {
						text.append(text.length() > 0 ? ":" : "").append(String.format("%02x", b));
					}
					return text.toString();
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	/** The last known network location, or null without one or without the permission. */
	public static android.location.Location getLocation(android.content.Context context) {
		try {
			return ((android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE)).getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getTerminal() {
		return android.os.Build.MODEL;
	}

	/** The default time zone's current offset from UTC, in hours. */
	public static double getTimezoneOffset() {
		return java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
	}

	/** An index of weights, each picked with a chance in proportion to its weight; -1 when all are 0. */
	public static int pickRandom(int[] weights) {
		int total = 0;
		for (int w : weights) total += Math.max(w, 0);
		if (total == 0) return -1;
		int roll = RandomUtil.nextInt(0, total - 1);
		for (int i = 0; i < weights.length; i++) {
			roll -= Math.max(weights[i], 0);
			if (roll < 0) return i;
		}
		return -1;
	}

	/** Google Play services' advertising id, or null when it cannot be had. */
	public static String getGoogleAdId(android.content.Context context) {
		try {
			return com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
		} catch (Exception e) {
			return null;
		}
	}

	/** The device language as "xx_YY". */
	public static String getDeviceLanguage() {
		return java.util.Locale.getDefault().toString();
	}

	public static boolean isNetworkConnected(android.content.Context context) {
		return AdUtils.isNetworkAvailable(context);
	}

	/** Connected, and not over a 2G mobile network (too slow for a streamed game). */
	public static boolean isNetworkGoodEnough(android.content.Context context) {
		android.net.NetworkInfo info = ((android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return false;
		}
		int sub = info.getType() == android.net.ConnectivityManager.TYPE_MOBILE ? info.getSubtype() : -1;
		return sub != android.telephony.TelephonyManager.NETWORK_TYPE_GPRS && sub != android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
				&& sub != android.telephony.TelephonyManager.NETWORK_TYPE_CDMA && sub != android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
	}

	/** The stream decoders need MediaCodec (API 16). */
	public static boolean isDeviceSupported() {
		return android.os.Build.VERSION.SDK_INT >= 16;
	}

	public static String getDeviceModel(android.content.Context context) {
		return AdUtils.getDeviceModel(context);
	}

	public static String getPackageName(android.content.Context context) {
		return context.getPackageName();
	}

	public static String getUserAgent() {
		return System.getProperty("http.agent", "");
	}

	public static String getClientId(android.content.Context context) {
		return AdUtils.getClientId(context);
	}

	public static MediaSession createStreamController(android.content.Context context, StreamConfig config, android.os.Handler handler) {
		return new MediaSession(context, config, handler);
	}
}
