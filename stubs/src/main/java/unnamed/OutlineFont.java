// Stands in for the game engine: a font drawn with an outline.
package unnamed;

import android.graphics.Typeface;

public class OutlineFont extends Font {
	public final float strokeWidth;
	public final int strokeColor;

	public OutlineFont(BaseTexture texture, Typeface typeface, float size, boolean antiAlias, int color, float strokeWidth, int strokeColor) {
		super(texture, typeface, size, antiAlias, color);
		this.strokeWidth = strokeWidth;
		this.strokeColor = strokeColor;
	}
}
