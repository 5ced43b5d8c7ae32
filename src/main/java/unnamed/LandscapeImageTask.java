/*
 * Fetches the landscape banner image into the app cache on a background thread and reports to the
 * loader. A stored Last-Modified value that matches, together with an existing cache file, means
 * no download is needed. Otherwise the image is decoded for its bounds, a sample size is chosen
 * from the screen width, and it is decoded again over a second connection. It is then saved, and
 * its timestamp is stored under the cache path. The finally block sets ready and sends one info or
 * error message on every path.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class LandscapeImageTask implements Runnable {
	private final String url;
	private InterstitialAdLoader ad = null;

	LandscapeImageTask(InterstitialAdLoader adLoader, String imageUrl) {
		this.ad = adLoader;
		this.url = imageUrl;
	}

	@Override
	public final void run() {
		final URL aURL;
		try {
			aURL = new URL(url);
		} catch (MalformedURLException e) {
			ad.ready = false;
			ad.sendError("fail to load image");
			return;
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		Bitmap bm = null;
		boolean loaded = false;
		try {
			conn = (HttpURLConnection) aURL.openConnection();
			conn.setDoInput(true);
			conn.connect();

			final SharedPreferences storage = ad.context.getSharedPreferences(ad.context.getPackageName(), 0);
			Long lastModify = conn.getLastModified();
			ad.imagePath = AdUtils2.getCachePath(ad.context, url);

			/* if image is cached and not modified, it is ready at once */
			if (conn != null && new File(ad.imagePath).exists() && lastModify == storage.getLong(ad.imagePath, 0)) {
				loaded = true;
				return;
			}

			/* not cached: read the bounds first to pick a sample size */
			is = conn.getInputStream();

			int w = 0, SAMPLE_SIZE = 1;
			final BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, bounds);
			w = bounds.outWidth;
			if (w > (int) ad.screenWidth) {
				// The ratio is rounded down: a 1920-pixel image on an 800-pixel screen gives 2.4,
				// so SAMPLE_SIZE is 2.
				SAMPLE_SIZE = (int) Math.floor((float) w / (int) ad.screenWidth);
			}

			/* reconnect to decode the image with the sample size */
			is.close();
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds = false;
			option.inSampleSize = SAMPLE_SIZE;
			// The first stream was consumed by the bounds decode, so a fresh connection is opened
			// for the pixel decode.
			conn.disconnect();

			conn = (HttpURLConnection) aURL.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();

			// Sets inNativeAlloc by reflection when Options has that field. Any failure is ignored
			// and the decode goes on without it.
			try {
				Class<?> cls = BitmapFactory.Options.class;
				Field field = cls.getField("inNativeAlloc");
				field.setBoolean(option, true);
			} catch (Exception e) {}

			bm = BitmapFactory.decodeStream(is, null, option);
			if (bm != null && AdUtils2.saveBitmap(bm, ad.imagePath)) {
				storage.edit().putLong(ad.imagePath, lastModify).commit();
				loaded = true;
			}
		} catch (IOException e) {

		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {}
			if (conn != null) conn.disconnect();

			// Only the saved file is kept, so the decoded bitmap is recycled on every path.
			if (bm != null && !bm.isRecycled()) {
				bm.recycle();
			}

			if (loaded) {
				ad.ready = true;
				ad.sendInfo("Interstitial Ad is ready");
			} else {
				ad.ready = false;
				ad.sendError("fail to load image");
			}
		}
	}
}
