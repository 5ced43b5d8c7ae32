/*
 * Drawable resource ids under their resource names, kept as static, non-final ints in one
 * alphabetical list that mixes hard-coded literals with values read from the app's generated R
 * class when this class is initialized.
 */
package unnamed;

public final class DrawableIds {
    /**
     * Values run consecutively from 2130837504 to 2130837554, one per field in declaration order,
     * 51 in all. Inserting an entry without renumbering those after it would give two names the
     * same id. The vm5_ entries that have resources take aapt's ids from R instead.
     */
    public static int common_full_open_on_phone = 2130837504;

    /**
     * Literals follow aapt's packed 0xPPTTEEEE layout: 2130837504 is 0x7F020000, meaning package
     * 0x7F (the app), type 0x02 and entry 0, so an entry's position in this list equals its value
     * minus 2130837504.
     */
    public static int common_ic_googleplayservices = 2130837505;
    public static int common_signin_btn_icon_dark = 2130837506;
    public static int common_signin_btn_icon_disabled_dark = 2130837507;
    public static int common_signin_btn_icon_disabled_focus_dark = 2130837508;
    public static int common_signin_btn_icon_disabled_focus_light = 2130837509;
    public static int common_signin_btn_icon_disabled_light = 2130837510;
    public static int common_signin_btn_icon_focus_dark = 2130837511;
    public static int common_signin_btn_icon_focus_light = 2130837512;
    public static int common_signin_btn_icon_light = 2130837513;
    public static int common_signin_btn_icon_normal_dark = 2130837514;
    public static int common_signin_btn_icon_normal_light = 2130837515;
    public static int common_signin_btn_icon_pressed_dark = 2130837516;
    public static int common_signin_btn_icon_pressed_light = 2130837517;
    public static int common_signin_btn_text_dark = 2130837518;
    public static int common_signin_btn_text_disabled_dark = 2130837519;
    public static int common_signin_btn_text_disabled_focus_dark = 2130837520;
    public static int common_signin_btn_text_disabled_focus_light = 2130837521;
    public static int common_signin_btn_text_disabled_light = 2130837522;
    public static int common_signin_btn_text_focus_dark = 2130837523;
    public static int common_signin_btn_text_focus_light = 2130837524;
    public static int common_signin_btn_text_light = 2130837525;
    public static int common_signin_btn_text_normal_dark = 2130837526;
    public static int common_signin_btn_text_normal_light = 2130837527;
    public static int common_signin_btn_text_pressed_dark = 2130837528;
    public static int common_signin_btn_text_pressed_light = 2130837529;
    /**
     * The ic_plusone and powered_by_google entries continue the same run at positions 26 through
     * 31 (2130837530 to 2130837535).
     */
    public static int ic_plusone_medium_off_client = 2130837530;
    public static int ic_plusone_small_off_client = 2130837531;
    public static int ic_plusone_standard_off_client = 2130837532;
    public static int ic_plusone_tall_off_client = 2130837533;
    public static int powered_by_google_dark = 2130837534;
    public static int powered_by_google_light = 2130837535;
    /**
     * Each R-backed line compiles only alongside the app's generated R class, and its value is
     * whatever aapt assigned to that resource, not necessarily the number its position here would
     * give.
     */
    public static int vm5_background_title_fullscreen = com.welmelor.warGame.R.drawable.vm5_background_title_fullscreen;
    public static int vm5_ic_back = com.welmelor.warGame.R.drawable.vm5_ic_back;
    public static int vm5_ic_close = com.welmelor.warGame.R.drawable.vm5_ic_close;
    public static int vm5_ic_end_see_more = com.welmelor.warGame.R.drawable.vm5_ic_end_see_more;
    public static int vm5_ic_extend_seemore_button_extend = com.welmelor.warGame.R.drawable.vm5_ic_extend_seemore_button_extend;
    public static int vm5_ic_full_start = com.welmelor.warGame.R.drawable.vm5_ic_full_start;
    public static int vm5_ic_full_stop = com.welmelor.warGame.R.drawable.vm5_ic_full_stop;
    public static int vm5_ic_fullscreen = com.welmelor.warGame.R.drawable.vm5_ic_fullscreen;
    /**
     * Position 40, so 2130837504 + 40 = 2130837544; a literal placed between R-backed entries must
     * still equal the base plus its position.
     */
    public static int vm5_ic_media_play = 2130837544;
    public static int vm5_ic_no_volume = com.welmelor.warGame.R.drawable.vm5_ic_no_volume;
    /**
     * Position 42: 2130837504 + 42 = 2130837546.
     */
    public static int vm5_ic_pause = 2130837546;
    public static int vm5_ic_pull = com.welmelor.warGame.R.drawable.vm5_ic_pull;
    public static int vm5_ic_pullup = com.welmelor.warGame.R.drawable.vm5_ic_pullup;
    /**
     * Positions 45 and 46 give 2130837549 and the 2130837550 on the next line.
     */
    public static int vm5_ic_see_more = 2130837549;
    public static int vm5_ic_see_more_round = 2130837550;
    public static int vm5_ic_set_no_volume = com.welmelor.warGame.R.drawable.vm5_ic_set_no_volume;
    public static int vm5_ic_set_volume = com.welmelor.warGame.R.drawable.vm5_ic_set_volume;
    public static int vm5_ic_volume = com.welmelor.warGame.R.drawable.vm5_ic_volume;
    /**
     * Last entry, position 50, which is where the run tops out at 2130837554, or 0x7F020032.
     */
    public static int vm5_seemore_background_fullscreen_player = com.welmelor.warGame.R.drawable.vm5_seemore_background_fullscreen_player;
}
