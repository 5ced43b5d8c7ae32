/*
 * Holds one video ad's metadata and local download state, and carries it between components as an
 * Android Parcelable. Setters and the mark methods record local file paths and raise download
 * flags, while loadBannerRatio reads a frame of a downloaded video to derive a reduced aspect
 * ratio. Instances order by sortOrder but compare equal by adId. The private Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so any added or moved field must
 * change in both places together.
 */
package com.vm5.advideo.model;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdUtils;
import unnamed.AdVideoModelCreator;

public class AdVideoModel
        implements Parcelable, Comparable {

    /**
     * Android finds this field by its name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<AdVideoModel> CREATOR = new AdVideoModelCreator();
    private int priority;
    private String title;
    private String adId;
    private String localPath;
    private String contentPath;
    private boolean bannerDownloaded;
    private boolean contentDownloaded;
    private boolean backgroundDownloaded;
    private boolean shown;
    private String ratio;
    /**
     * compareTo looks only at this value.
     */
    private int sortOrder;
    private String imageUrl;
    private String coverUrl;
    private String clickUrl;
    private String packageName;
    private String appName;
    private String trackingUrl;
    private String landingUrl;
    private String backgroundPath;
    private int contentType;
    private int flags;
    private int height;
    private long timestamp;

    /**
     * All four flags start false, so a new model counts as not downloaded and not shown until the
     * mark methods or loadBannerRatio set them.
     */
    public AdVideoModel() {
        bannerDownloaded = false;
        contentDownloaded = false;
        backgroundDownloaded = false;
        shown = false;
    }

    /**
     * Reads ten strings, four flag bytes, priority, three paths, four ints and the timestamp,
     * matching writeToParcel's order; reading one field out of step shifts every field after it.
     */
    private AdVideoModel(Parcel in) {
        adId = in.readString();
        title = in.readString();
        coverUrl = in.readString();
        imageUrl = in.readString();
        landingUrl = in.readString();
        clickUrl = in.readString();
        trackingUrl = in.readString();
        packageName = in.readString();
        appName = in.readString();
        ratio = in.readString();
        // Each flag travels as one byte, and any nonzero value reads as true, matching the 1 or 0
        // that writeToParcel writes.
        bannerDownloaded = in.readByte() != 0;
        contentDownloaded = in.readByte() != 0;
        backgroundDownloaded = in.readByte() != 0;
        shown = in.readByte() != 0;
        priority = in.readInt();
        localPath = in.readString();
        contentPath = in.readString();
        backgroundPath = in.readString();
        contentType = in.readInt();
        flags = in.readInt();
        height = in.readInt();
        sortOrder = in.readInt();
        timestamp = in.readLong();
    }

    /**
     * marker is ignored; this public constructor only forwards to the private Parcel reader, so
     * code outside the class can build an instance from a Parcel.
     */
    public AdVideoModel(Parcel in, byte marker) {
        this(in);
    }

    public final int getContentType() {
        return contentType;
    }

    public final void setContentType(int contentType) {
        Object[] objectArray = new Object[1];
        objectArray[0] = "Set contentType = " + contentType;
        this.contentType = contentType;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final String getBackgroundPath() {
        return backgroundPath;
    }

    public final void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public final void markShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * Records the path and raises backgroundDownloaded in one step; nothing in this class lowers
     * the flag again.
     */
    public final void markBackgroundDownloaded(String path) {
        Object[] objectArray = new Object[1];
        objectArray[0] = "backgroundDownloadedPath " + path;
        backgroundPath = path;
        backgroundDownloaded = true;
    }

    public final String getAdId() {
        return adId;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final boolean isBannerDownloaded() {
        return bannerDownloaded;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getLandingUrl() {
        return landingUrl;
    }

    public final void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public final String getClickUrl() {
        return clickUrl;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final String getTrackingUrl() {
        return trackingUrl;
    }

    public final void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final String getRatio() {
        return ratio;
    }

    public final void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public final String getLocalPath() {
        return localPath;
    }

    public final void setLocalPath(String value) {
        localPath = value;
    }

    @Override
    public int compareTo(Object o) {
        // A null argument throws NullPointerException and a non-AdVideoModel throws
        // ClassCastException. Sorting is ascending, so sortOrder 3 against 5 returns -1. Ordering
        // uses only sortOrder while equals uses only adId, so two different ads with equal
        // sortOrder return 0 here.
        AdVideoModel adModel = (AdVideoModel) o;
        if (sortOrder < adModel.sortOrder) {
            return -1;
        } else if (sortOrder > adModel.sortOrder) {
            return 1;
        }
        return 0;

    }

    public final boolean isContentDownloaded() {
        return contentDownloaded;
    }

    public final String getContentPath() {
        return contentPath;
    }

    public final boolean isBackgroundDownloaded() {
        return backgroundDownloaded;
    }

    /**
     * Same pattern as the background case: the path is stored and contentDownloaded stays true
     * from then on.
     */
    public final void markContentDownloaded(String path) {
        Object[] objectArray = new Object[1];
        objectArray[0] = "setContentDownloaded = " + path;
        contentPath = path;
        contentDownloaded = true;
    }

    /**
     * localPath is set before decoding starts, so if setDataSource throws, the new path stays
     * recorded, bannerDownloaded stays false and the exception propagates after release.
     */
    public final void loadBannerRatio(String path) {
        localPath = path;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
        mediaMetadataRetriever.setDataSource(localPath);
        Bitmap thumb = mediaMetadataRetriever.getFrameAtTime();
        // When no frame can be decoded, ratio keeps whatever value it had, yet the banner is still
        // marked downloaded below.
        if (thumb != null) {
            int height = thumb.getHeight();
            int width = thumb.getWidth();
            // aspect ratio as "w:h", reduced by the greatest common divisor
            int GCD = AdUtils.gcd(thumb.getWidth(),thumb.getHeight());
            // For a 1920x1080 frame the divisor is 120, which gives "16:9".
            ratio =
                    thumb.getWidth() / GCD
                            + ":"
                            + thumb.getHeight() / GCD;
            Object[] objectArray = new Object[1];
            objectArray[0] = "adVideoRatio = " + ratio;
        }
        Object[] objectArray = new Object[1];
        objectArray[0] = "setBannerDownloaded = " + localPath;
        // Reached only after setDataSource succeeded, whether or not a frame came back.
        bannerDownloaded = true;
        } finally {
            // Failures in release are swallowed so that they neither replace an exception already
            // thrown above nor undo a completed result.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends on adId alone. If the other model's adId is null this throws
        // NullPointerException; if only this adId is null the result is false.
        return o instanceof AdVideoModel && ((AdVideoModel) o)
                .adId.equals(adId);
    }

    @Override
    public int hashCode() {
        // Hashes adId alone to stay consistent with equals; a null adId hashes to 0.
        return adId == null ? 0 : adId.hashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must stay identical to the private Parcel constructor.
        dest.writeString(adId);
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeString(imageUrl);
        dest.writeString(landingUrl);
        dest.writeString(clickUrl);
        dest.writeString(trackingUrl);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(ratio);
        dest.writeByte(bannerDownloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(contentDownloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(backgroundDownloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(shown ? (byte) 1 : (byte) 0);
        dest.writeInt(priority);
        dest.writeString(localPath);
        dest.writeString(contentPath);
        dest.writeString(backgroundPath);
        dest.writeInt(contentType);
        // this.flags names the field because the parameter flags shadows it; the parameter itself
        // is never written.
        dest.writeInt(this.flags);
        dest.writeInt(height);
        dest.writeInt(sortOrder);
        dest.writeLong(timestamp);
    }
}
