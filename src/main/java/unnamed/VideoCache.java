/*
 * Locates and validates the on-disk directory for cached videos. create returns an instance only
 * when the config is enabled and the directory, created if missing, is writable and has more free
 * space than maxSize. In every other case it returns null, so callers have to handle a missing
 * cache.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;

public final class VideoCache {

    private static final FilenameFilter videoFileFilter = new AdVideoFileFilter();

    private final File directory;

    /**
     * The constructor computes the directory again from the same config instead of receiving it
     * from create.
     */
    private VideoCache(Context context, CacheConfig config) {
        directory = getDirectory(context, config.directoryName);
        String log = "Cache Directory = " + directory;
    }

    public static VideoCache create(Context context, CacheConfig sizeLimit) {
        if (sizeLimit.enabled) {
            File dir = getDirectory(context, sizeLimit.directoryName);
            if (!dir.exists()) {
                // The result of mkdir is not checked; the isDirectory test below rejects a
                // directory that failed to be created.
                dir.mkdir();
            }
            if (dir.isDirectory() && dir.canWrite() && AdUtils.getFreeSpace(dir) > sizeLimit.maxSize) {
                return new VideoCache(context, sizeLimit);
            }
        }
        return null;
    }

    public static File getDirectory(Context context, String directoryName) {
        final String externalDirPath;
        // Uses the app cache directory when this condition holds and AdUtils reports an SD card;
        // otherwise it uses the external directory from AdUtils.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED && AdUtils.isSdCardAvailable()) {
            externalDirPath = context.getCacheDir().getPath();
        } else {
            externalDirPath = AdUtils.getExternalDir(context).getPath();
        }
        return new File(externalDirPath + File.separator + directoryName);
    }

}
