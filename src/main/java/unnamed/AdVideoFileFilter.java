/*
 * Filename filter that accepts only names starting with "advideo_", the prefix VideoDownloadTask
 * gives to downloaded files.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class AdVideoFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String filename) {
        return filename.startsWith("advideo_");
    }

}
