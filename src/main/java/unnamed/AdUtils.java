/*
 * Collects stateless helpers for the video ad SDK, apart from the client id, which is generated
 * once per install, persisted in private shared preferences and cached in AdnConfig.clientId,
 * where the value n/a means not yet resolved. The other helpers read device, screen, network and
 * storage state straight from platform APIs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.util.UUID;

/**
 * Device, screen and id helpers of the video ad SDK.
 */
public final class AdUtils {
    /**
     * Preference file and key under which the generated client id survives restarts.
     */
    private static final String PREFS = "vm5_dev_advideo_prefernce.key";
    private static final String CID_KEY = "vm5_dev_advideo_generated.cid";

    public static boolean canLoadAd() {
        // VideoView and MediaCodec playback need API 16
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean canLoad(Context context) {
        // A null context counts as unable to load, and no system service is queried.
        return context != null && isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasPermission(Context context) {
        // True only when the INTERNET permission is granted to the caller or to this app.
        return context.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED;
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float toPixels(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int gcd(int a, int b) {
        // Euclid's algorithm: gcd(1920, 1080) steps through (1080, 840), (840, 240), (240, 120)
        // and (120, 0), returning 120.
        return b == 0 ? a : gcd(b, a % b);
    }

    public static String generateCid() {
        return UUID.randomUUID().toString();
    }

    /** The id generated on this device, made and stored on first use. */
    public static String getFallbackClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        String cid = prefs.getString(CID_KEY, "");
        // A missing key reads as the empty default, so the first call generates a random UUID and
        // commits it synchronously; later calls return the stored one.
        if (cid.length() == 0) {
            cid = generateCid();
            prefs.edit().putString(CID_KEY, cid).commit();
        }
        return cid;
    }

    /**
     * Google Play services' advertising id is not part of this build, so the client id is the
     * device's generated id. It is kept in AdnConfig.clientId.
     */
    public static String getClientId(Context context) {
        // n/a marks an unresolved id; once replaced, later calls skip the preferences entirely.
        if (AdnConfig.clientId.equals("n/a")) {
            AdnConfig.clientId = getFallbackClientId(context);
        }
        return AdnConfig.clientId;
    }

    public static String getAdvertisingId(Context context) {
        // Gives an empty string until getClientId has filled the cache.
        return AdnConfig.clientId.equals("n/a") ? "" : AdnConfig.clientId;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The hit time sent with each track. */
    public static String getHtType() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getUserAgent(Context context) {
        // Falls back to an empty string when the http.agent property is unset.
        return System.getProperty("http.agent", "");
    }

    public static Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static Point getScreenSize(Context context) {
        return getDisplaySize(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
    }

    public static boolean isTablet(Context context) {
        // True for the large and xlarge screen size classes.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    public static File getExternalDir(Context context) {
        File dir = context.getExternalCacheDir();
        // Uses the internal cache directory when no external cache directory is available.
        return dir != null ? dir : context.getCacheDir();
    }

    public static long getFreeSpace(File dir) {
        // Counts the bytes this process may actually write in that directory's volume.
        return dir.getUsableSpace();
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
