// Stands in for the game engine: a plain coloured line (its box from end to end).
package unnamed;

public class ColoredLine extends ColoredRect {
	public ColoredLine(float x1, float y1, float x2, float y2, float lineWidth) {
		super(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}
}
