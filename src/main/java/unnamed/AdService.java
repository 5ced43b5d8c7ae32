package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The cross-promotion ad source: a banner and six item images, each with the store label (package
 * name) its button opens. The promotions are the game's own placeholders; listeners hear of them on
 * the next pass of the main looper.
 */
final class AdService {
	private static AdService instance;
	final ArrayList<AdServiceListener> listeners = new ArrayList<AdServiceListener>();

	static AdService getInstance() {
		if (instance == null) {
			instance = new AdService();
			instance.load();
		}
		return instance;
	}

	private void load() {
		YoActivity activity = YoActivity.getInstance();
		BitmapTexture texture = new BitmapTexture(512, 512, TextureOptions.DEFAULT);
		activity.getEngine().getTextureManager().loadTexture(texture);
		final Sprite2[] sprites = new Sprite2[7];
		sprites[0] = new Sprite2(texture, 0, 0, 460, 221);
		for (int i = 1; i < 7; i++)
			sprites[i] = new Sprite2(texture, (i - 1) * 80, 230, 78, 78);
		final String[] labels = new String[7];
		Arrays.fill(labels, activity.getPackageName());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (AdServiceListener l : listeners)
					l.onLoaded(sprites, labels);
			}
		});
	}
}
