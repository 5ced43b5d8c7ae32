package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import com.valriria.ValririaADView;

/**
 * Caches the video and its small companion (a short video, or the fill image of a cpm video),
 * notes their use time for the cache clean-up, then message 0 shows them in the given mode.
 */
public final class MediaDownloadTask implements Runnable {
	private final ValririaADView view;
	private final String path, pathSmall, url, urlSmall;
	private final int mode;
	private final SharedPreferences prefs;

	public MediaDownloadTask(ValririaADView view, String path, String pathSmall, int mode, String url,
			SharedPreferences prefs, MediaType type, String urlSmall) {
		this.view = view;
		this.path = path;
		this.pathSmall = pathSmall;
		this.mode = mode;
		this.url = url;
		this.prefs = prefs;
		this.urlSmall = urlSmall;
	}

	@Override
	public final void run() {
		if (save(url, path) && save(urlSmall, pathSmall)) {
			Message msg = view.messageHandler.obtainMessage(0);
			Bundle b = new Bundle();
			b.putInt("goWhere", mode);
			msg.setData(b);
			view.messageHandler.sendMessage(msg);
		} else {
			ValririaADView.sendErrorStatic(view, "fail to load video");
		}
	}

	private boolean save(String from, String to) {
		prefs.edit().putString(to + "_useTime", AdUtils2.currentTimestamp()).commit();
		if (new File(to).exists()) {
			return true;
		}
		try (InputStream in = new URL(from).openStream(); FileOutputStream out = new FileOutputStream(to)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (Exception e) {
			new File(to).delete();
			return false;
		}
	}
}
