/*
 * String resource ids under their resource names, kept as static, non-final ints in alphabetical
 * order; hard-coded literals sit beside entries read from the app's generated R class when this
 * class is initialized.
 */
package unnamed;

public final class StringIds {
    /**
     * Values run consecutively from 2131165184 to 2131165225, one per field in declaration order,
     * 42 in all. Keep the ids unique when adding or moving an entry. The entries that have
     * resources (see_more, video_*) take aapt's ids from R instead.
     */
    public static int accept = 2131165184;
    /**
     * Literals use aapt's packed 0xPPTTEEEE form: 2131165184 is 0x7F070000, meaning package 0x7F,
     * type 0x07 and entry 0, so an entry's position equals its value minus 2131165184.
     */
    public static int common_android_wear_notification_needs_update_text = 2131165185;
    public static int common_android_wear_update_text = 2131165186;
    public static int common_android_wear_update_title = 2131165187;
    public static int common_google_play_services_enable_button = 2131165188;
    public static int common_google_play_services_enable_text = 2131165189;
    public static int common_google_play_services_enable_title = 2131165190;
    public static int common_google_play_services_error_notification_requested_by_msg = 2131165191;
    public static int common_google_play_services_install_button = 2131165192;
    public static int common_google_play_services_install_text_phone = 2131165193;
    public static int common_google_play_services_install_text_tablet = 2131165194;
    public static int common_google_play_services_install_title = 2131165195;
    public static int common_google_play_services_invalid_account_text = 2131165196;
    public static int common_google_play_services_invalid_account_title = 2131165197;
    public static int common_google_play_services_needs_enabling_title = 2131165198;
    public static int common_google_play_services_network_error_text = 2131165199;
    public static int common_google_play_services_network_error_title = 2131165200;
    public static int common_google_play_services_notification_needs_installation_title = 2131165201;
    public static int common_google_play_services_notification_needs_update_title = 2131165202;
    public static int common_google_play_services_notification_ticker = 2131165203;
    public static int common_google_play_services_sign_in_failed_text = 2131165204;
    public static int common_google_play_services_sign_in_failed_title = 2131165205;
    public static int common_google_play_services_unknown_issue = 2131165206;
    public static int common_google_play_services_unsupported_text = 2131165207;
    public static int common_google_play_services_unsupported_title = 2131165208;
    public static int common_google_play_services_update_button = 2131165209;
    public static int common_google_play_services_update_text = 2131165210;
    public static int common_google_play_services_update_title = 2131165211;
    public static int common_open_on_phone = 2131165212;
    public static int common_signin_button_text = 2131165213;
    public static int common_signin_button_text_long = 2131165214;
    public static int commono_google_play_services_api_unavailable_text = 2131165215;
    public static int create_calendar_message = 2131165216;
    public static int create_calendar_title = 2131165217;
    /**
     * decline sits at position 34 (2131165184 + 34 = 2131165218), and see_more follows at position
     * 35.
     */
    public static int decline = 2131165218;
    public static int see_more = com.welmelor.warGame.R.string.see_more;
    /**
     * Position 36: 2131165184 + 36 = 2131165220, so the literal run picks up where its position
     * puts it, even after the R-backed see_more.
     */
    public static int store_picture_message = 2131165220;
    public static int store_picture_title = 2131165221;
    /**
     * video_bounce, video_error and video_watch fill positions 38 to 40, between the two
     * store_picture literals and the final literal.
     */
    public static int video_bounce = com.welmelor.warGame.R.string.video_bounce;
    public static int video_error = com.welmelor.warGame.R.string.video_error;
    public static int video_watch = com.welmelor.warGame.R.string.video_watch;
    /**
     * Final entry, position 41 (0x29), matching the top of the run.
     */
    public static int wallet_buy_button_place_holder = 2131165225;
}
