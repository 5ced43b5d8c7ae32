/*
 * Holds constant integer identifiers for four text colours, so code can refer to each colour by
 * name.
 */
package com.cynomex.CynoMexLibrary;

public final class R$color {
    public static final int color_bigview_setting_text_black = 0x7f070000;
    public static final int color_bigview_setting_text_red = 0x7f070001;
    public static final int color_bigview_setting_text_grey = 0x7f070002;
    public static final int color_bigview_setting_text_click = 0x7f070003;
}
