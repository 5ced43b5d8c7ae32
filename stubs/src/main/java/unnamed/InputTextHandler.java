// Stands in for the game engine: text that can change (up to a length).
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public class InputTextHandler extends TextLabel {
	/** The most characters the text holds. */
	protected final int padWidth;

	public InputTextHandler(float x, float y, Font font, String text) { this(x, y, font, text, text.length()); }

	public InputTextHandler(float x, float y, Font font, String text, int maxLength) {
		super(x, y, font, text);
		padWidth = maxLength;
	}

	/** Sets the alpha (the text blends by it). */
	public void updateEffects(float alpha) { setAlpha(alpha); }

	/** Draws nothing: no renderer here. */
	protected void drawText(GL10 gl, GraphicsContext2 context) { }
}
