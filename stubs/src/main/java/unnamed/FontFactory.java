// Stands in for the game engine: makes fonts from typefaces or font assets.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Makes fonts at once from a typeface or an asset; the stroke methods drop their strokeOnly
 * argument.
 */
public class FontFactory {
	public static Font create(BitmapTexture texture, Typeface typeface, float size, boolean antiAlias, int color) {
		return new Font(texture, typeface, size, antiAlias, color);
	}

	public static Font createFromAsset(BitmapTexture texture, Context context, String asset, float size, boolean antiAlias, int color) {
		return new Font(texture, Typeface.createFromAsset(context.getAssets(), asset), size, antiAlias, color);
	}

	public static OutlineFont createStroke(BitmapTexture texture, Typeface typeface, float size, boolean antiAlias, int color, float strokeWidth, int strokeColor, boolean strokeOnly) {
		return new OutlineFont(texture, typeface, size, antiAlias, color, strokeWidth, strokeColor);
	}

	public static OutlineFont createStrokeFromAsset(BitmapTexture texture, Context context, String asset, float size, boolean antiAlias, int color, float strokeWidth, int strokeColor, boolean strokeOnly) {
		return createStroke(texture, Typeface.createFromAsset(context.getAssets(), asset), size, antiAlias, color, strokeWidth, strokeColor, strokeOnly);
	}
}
