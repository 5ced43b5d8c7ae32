/*
 * Holds constant integer identifiers for one dialog theme and two view styles.
 */
package com.cynomex.CynoMexLibrary;

public final class R$style {
    public static final int CynoMexDialogTheme = 0x7f080000;
    public static final int bigview_func_btn_style = 0x7f080001;
    public static final int bigview_seperate_line_style = 0x7f080002;
}
