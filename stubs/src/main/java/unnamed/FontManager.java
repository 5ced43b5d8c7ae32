// Stands in for the game engine: keeps the loaded fonts.
package unnamed;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> fonts = new ArrayList<Font>();

	public final void loadFont(Font font) { fonts.add(font); }
}
