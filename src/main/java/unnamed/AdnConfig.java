package unnamed;

/**
 * Keys and values shared by the video banner and the full-screen player. The banner writes
 * under KEY_LAUNCH_MODE and KEY_LANDING_URL and KEY_VIDEO_DATA, the player reads the same extras
 * as KEY_AD_TYPE, KEY_CLICK_URL and KEY_EXTRA.
 */
public final class AdnConfig {
    public static final String KEY_AD_TYPE = "vm5_ad_type";
    public static final String KEY_LAUNCH_MODE = KEY_AD_TYPE;
    public static final String KEY_VIDEO_PATH = "vm5_video_path";
    public static final String KEY_TITLE = "vm5_title";
    public static final String KEY_DESCRIPTION = "vm5_description";
    public static final String KEY_LANDING_URL = "vm5_landing_url";
    public static final String KEY_CLICK_URL = KEY_LANDING_URL;
    public static final String KEY_MUTE = "vm5_mute";
    public static final String KEY_VIDEO_DATA = "vm5_video_data";
    public static final String KEY_EXTRA = KEY_VIDEO_DATA;
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_OTHER = "other";
    public static final String LAUNCH_MODE_BANNER = TYPE_VIDEO;

    /** "n/a" until AdUtils.getClientId has run. */
    public static String clientId = "n/a";

    /** The ad server; runs and tests point it at a stand-in with -Dvm5.server=http://host:port */
    public static String server() {
        return System.getProperty("vm5.server", "https://api.ads.example");
    }
}
