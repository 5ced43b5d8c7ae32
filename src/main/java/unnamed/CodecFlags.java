package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Networks a video load may use: PRIMARY is Wi-Fi, SECONDARY mobile data.
 */
public final class CodecFlags {
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;

    public static boolean isSupported(Context context, LoadOptions options) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        return (options.flags & (info.getType() == ConnectivityManager.TYPE_WIFI ? PRIMARY : SECONDARY)) != 0;
    }
}
