/*
 * Checks a downloaded banner file and tells the banner's internal handler what it is. After
 * saving, it reads the first three bytes and sends 1 when they spell GIF, or 0 for anything else,
 * including files shorter than three bytes. A failed download sends -1. BannerHandler turns 1 and
 * 0 into showBanner calls and -1 into a connectivity error.
 */
package unnamed;

import com.vm5.adplay.ui.AdplayBanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class GifCheckCallback extends AsyncFileHandler {

    private AdplayBanner adplayBanner;

    public GifCheckCallback(AdplayBanner adplayBanner, File dest, boolean append) {
        super(dest, false);
        this.adplayBanner = adplayBanner;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, File dest) {
        DebugLog.logDebugTagged("AdplayBanner", "Failed to save the file to \"" +
                dest.getAbsolutePath() + "\"");
        AdplayBanner.getInternalHandler(adplayBanner).sendMessage(
                AdplayBanner.getInternalHandler(adplayBanner).obtainMessage(-1));
    }

    @Override
    public final void onSaved(File dest) {
        DebugLog.logDebugTagged("AdplayBanner", "Successfully save the file to \"" +
                dest.getAbsolutePath() + "\"");
        DebugLog.logDebugTagged("AdplayBanner", "File size: " + dest.length());

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(dest.getAbsolutePath());
            String type = "";
            // the first three bytes of a GIF file spell "GIF"
            if (fis.available() >= 3) {
                // The match ignores case, so "gif" and "GIF" both count.
                for (int i = 0; i < 3; i++) {
                    type += (char) fis.read();
                }
                if (type.equalsIgnoreCase("gif")) {
                    AdplayBanner.getInternalHandler(adplayBanner).sendMessage(
                            AdplayBanner.getInternalHandler(adplayBanner).obtainMessage(1));
                } else {
                    AdplayBanner.getInternalHandler(adplayBanner).sendMessage(
                            AdplayBanner.getInternalHandler(adplayBanner).obtainMessage(0));
                }
            } else {
                AdplayBanner.getInternalHandler(adplayBanner).sendMessage(
                        AdplayBanner.getInternalHandler(adplayBanner).obtainMessage(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // A failure to close is ignored, since the result has already been sent.
                    ;
                }
            }
        }
    }
}
