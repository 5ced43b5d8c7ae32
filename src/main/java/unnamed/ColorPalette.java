/*
 * Shared ARGB colors; the first Color.argb argument is alpha, so dimColor at 130 of 255 is about
 * half transparent.
 */
package unnamed;

import android.graphics.Color;

public final class ColorPalette {
    public static final int accentColor = Color.argb(230, 217, 0, 27);
    public static final int lightTextColor = Color.argb(210, 255, 255, 255);
    public static final int darkTextColor = Color.argb(255, 74, 74, 74);
    public static final int dimColor = Color.argb(130, 74, 74, 74);
}
