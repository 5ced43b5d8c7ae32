// Stands in for the game engine: a line of text, sized by its font.
package unnamed;

public class TextLabel extends SceneNode {
	protected final Font font;
	protected String text;
	private float originX, originY, baselineOffset, leadingOffset;

	public TextLabel(float x, float y, Font font, String text) {
		super(x, y);
		this.font = font;
		setText(text);
	}

	/**
	 * Only the size follows the text here; no glyphs are laid out or drawn as in the engine's
	 * text.
	 */
	public void setText(String text) {
		this.text = text;
		float width = 0;
		String[] lines = text.split("\n", -1);
		for (String line : lines) width = Math.max(width, font.getStringWidth(line));
		setWidth(width);
		setHeight(font.getLineHeight() * lines.length);
	}

	public final String getText() { return text; }
	public final void setOrigin(float x, float y) { originX = x; originY = y; }
	public final float getOriginX() { return originX; }
	public final float getOriginY() { return originY; }
	public final void setBaselineOffset(float offset) { baselineOffset = offset; }
	public final float getBaselineOffset() { return baselineOffset; }
	public final void setLeadingOffset(float offset) { leadingOffset = offset; }
	public final float getLeadingOffset() { return leadingOffset; }
	public final Font getFont() { return font; }
}
