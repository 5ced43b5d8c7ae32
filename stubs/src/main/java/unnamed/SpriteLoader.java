// Stands in for the game engine: makes a texture region from an image in the assets.
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;

public class SpriteLoader {
	/** The region takes the image's size and its path as name; a missing asset throws. */
	public static Sprite2 createFromAsset(BitmapTexture texture, Context context, String path, int x, int y) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("asset " + path, e);
		}
		Sprite2 region = new Sprite2(texture, x, y, options.outWidth, options.outHeight);
		region.name = path;
		return region;
	}
}
