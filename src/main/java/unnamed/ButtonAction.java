/*
 * Actions a video ad button can carry as its view tag; ActionClickListener dispatches on them.
 */
package unnamed;

public enum ButtonAction {
    CLOSE,
    SHARE_TO_FACEBOOK,
    KNOW_MORE;
}
