/*
 * Static helpers for network and ad-tracking state: a live connectivity check, the WebView default
 * user agent, and reads and writes of the advertising id and the limit-ad-tracking flag. Every
 * preference method goes through prefs, so all of them share the same private file and its keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

/**
 * Network state, the user agent, and the advertising id kept in the "_tamedia" preferences.
 */
public final class NetworkChecker {
    private NetworkChecker() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("_tamedia", Context.MODE_PRIVATE);
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // When there is no active network, the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isLimitAdTrackingEnabled(Context context) {
        // This is false until saveLimitAdTracking has stored a value.
        return prefs(context).getBoolean("_lat", false);
    }

    public static void saveAdId(Context context, String adId) {
        prefs(context).edit().putString("_adid", adId).apply();
    }

    public static void saveLimitAdTracking(Context context, boolean limitAdTracking) {
        prefs(context).edit().putBoolean("_lat", limitAdTracking).apply();
    }
}
