// Stands in for the game engine: a font; it measures text with Android's Paint.
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	public final BaseTexture texture;
	private final Paint paint = new Paint();

	public Font(BaseTexture texture, Typeface typeface, float size, boolean antiAlias, int color) {
		this.texture = texture;
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setAntiAlias(antiAlias);
		paint.setColor(color);
	}

	public final float getStringWidth(String text) { return paint.measureText(text); }
	/** The font's spacing, or its size where Paint has no metrics (Robolectric's legacy graphics). */
	public final float getLineHeight() { return paint.getFontSpacing() > 0 ? paint.getFontSpacing() : paint.getTextSize(); }
	public final float getSize() { return paint.getTextSize(); }
}
