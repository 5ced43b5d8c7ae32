/*
 * Holds one ad request's parameters for AdRequestSender to post, most of them gathered from device
 * and app lookups when the request is built. The client id alone arrives later: the constructor
 * starts a ClientIdFetcher thread that writes cid, and AdnLoadTask polls isClientIdReady before
 * sending. Type, orientation and auid can still be changed through setters after construction.
 */
package unnamed;

import android.content.Context;

public final class AdRequest2 {
    Context context;
    private String adType;
    private String ipAddress;
    private String format;
    private String orientation;
    private String auid;
    String cid;
    private String deviceName;
    private float latitude;
    private float longitude;
    private String network;
    private String device;
    private String os;
    private String osVersion;
    private String screenRes;
    private String userAgent;
    private String advertisingId;
    private String appName;

    /**
     * The int argument picks only the format: 1 gives video, 2 gives playable and anything else an
     * empty string. The type always starts as interstitial, whatever is passed.
     */
    private AdRequest2(Context context, int adType) {
        this.context = context;

        this.adType = "interstitial";
        this.ipAddress = DeviceUtils.getIpAddress(this.context);
        this.orientation = "portrait";
        this.auid = "";
        // cid is set to the empty string before the fetcher thread starts. Until that thread
        // writes a value, isClientIdReady therefore reads not-ready instead of meeting null.
        this.cid = "";

        (new Thread(new ClientIdFetcher(this))).start();

        this.deviceName = AdUtils.getDeviceName();
        this.latitude = 0;
        this.longitude = 0;
        this.network = DeviceUtils.getNetworkType(this.context);
        this.device = AdUtils.getDeviceModel(this.context);
        this.os = "Android";
        this.osVersion = AdUtils.getOsVersion();
        // Joins width and height from the screen size point, e.g. 1080 and 1920 give 1080x1920.
        this.screenRes = AdUtils.getScreenSize(this.context).x + "x" + AdUtils.getScreenSize(this.context).y;
        this.userAgent = AdUtils.getUserAgent(this.context);
        this.advertisingId = AdUtils.getAdvertisingId(this.context);
        this.appName = AdUtils.getAppName(this.context);

        switch (adType) {
            case 1:
                this.format = "video";
                break;

            case 2:
                this.format = "playable";
                break;

            default:
                this.format = "";
                break;
        }
    }

    /**
     * Public way to build a request; it forwards to the private constructor, and the byte argument
     * has no effect.
     */
    public AdRequest2(Context context, int adType, byte unused) {
        this(context, adType);
    }

    public final String getAdType() {
        return this.adType;
    }

    public final void setAdType(String adType) {
        this.adType = adType;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final void setOrientation(String orientation){
        this.orientation = orientation;
    }

    public final String getFormat() {
        return this.format;
    }

    public final void setAuid(String auid) {
        this.auid = auid;
    }

    public final String getOrientation() {
        return this.orientation;
    }

    public final String getAuid() {
        return this.auid;
    }

    public final String getCid() {
        return this.cid;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    public final String getNetwork() {
        return this.network;
    }

    public final String getDevice() {
        return this.device;
    }

    public final String getOs() {
        return this.os;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final String getScreenRes() {
        return this.screenRes;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    public final String getAppName() {
        return this.appName;
    }

    /**
     * Stays false while cid is empty, n/a, or one of the two exception names. A poller therefore
     * also waits through the moment when the fetcher has stored an exception name but not yet its
     * fallback id.
     */
    public final boolean isClientIdReady() {
        return !this.cid.equalsIgnoreCase("") && !this.cid.equalsIgnoreCase("n/a") && !this.cid.equalsIgnoreCase("GooglePlayServicesNotAvailableException") && !this.cid.equalsIgnoreCase("GooglePlayServicesRepairableException");
    }

    @Override
    public final String toString() {
        return "type = " + this.adType + ", ip = " + this.ipAddress + ", format = " + this.format + ", orientation = " + this.orientation + ", auid = " + this.auid + ", cid = " + this.cid + ", dn = " + this.deviceName + ", lat = " + 0.0F + ", lng = " + 0.0F + ", net = " + this.network + ", dev = " + this.device + ", os = " + this.os + ", osv = " + this.osVersion + ", sr = " + this.screenRes + ", ul = " + this.userAgent + ", aid = " + this.advertisingId + ", an = " + this.appName;
    }
}
