/*
 * Runs on the thread that loadVideo starts, for cpm_video ads. The video URL is opened twice: as a
 * stream for the bytes and as a connection for Last-Modified and length. The cached file is reused
 * when it exists and both its stored timestamp and its size match. Otherwise the stream is copied
 * into the file 1 KB at a time and the timestamp is stored. A failed copy deletes the partial
 * file.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the video into the cache, then caches the fallback image. Ready takes the final value
 * of cached, true only when both are cached.
 */
final class VideoDownloadTask2 implements Runnable {
	private final String url, fallbackUrl;
	private final SharedPreferences prefs;
	private InterstitialAdLoader ad = null;
	VideoDownloadTask2(InterstitialAdLoader adLoader, String url, SharedPreferences prefs, String fallbackUrl) {
		this.ad = adLoader;
		this.url = url;
		this.prefs = prefs;
		this.fallbackUrl = fallbackUrl;
	}

	@Override
	public final void run() {
		InputStream is = null;
		try {
			final URL aURL = new URL(url);

			is = aURL.openStream();
			final HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();

			String filePath = AdUtils2.getCachePath(ad.context, url);
			Long lastModify = conn.getLastModified();

			/* record when the cached file was last used */
			prefs.edit().putString(filePath + "_useTime", AdUtils2.currentTimestamp()).commit();

			// getContentLength returns -1 when the length is unknown, which never equals a file
			// length, so such a file is downloaded again.
			if (conn != null && new File(filePath).exists() && lastModify == prefs.getLong(filePath, 0) && conn.getContentLength() == new File(filePath).length()) {
				ad.cached = true;
			} else {
				try {
					File f = new File(filePath);
					FileOutputStream os = new FileOutputStream(f);
					try {
						byte[] data = new byte[1024];
						int cnt = -1;
						if (is != null) {
							while ((cnt = is.read(data)) > 0) {
								os.write(data, 0, cnt);
							}
						}
					} finally {
						os.close();
					}
					prefs.edit().putLong(filePath, lastModify).commit();
					ad.cached = true;
				} catch (Exception e) {
					if (new File(filePath).exists()) new File(filePath).delete();
					ad.cached = false;
				}
			}

			// Ready needs both the video and the fallback image.
			if (ad.cached && AdUtils2.cacheImage(ad.context, fallbackUrl, (int) ad.screenWidth)) {
				ad.cached = true;
			} else {
				ad.cached = false;
			}
		} catch (Exception e) {
			ad.cached = false;
		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {}

			// Whatever happened above, ready mirrors cached and one info or error message is sent.
			ad.ready = ad.cached;
			if (ad.cached) {
				ad.sendInfo("Interstitial Ad is ready");
			} else {
				ad.sendError("fail to load video");
			}
		}
	}
}
