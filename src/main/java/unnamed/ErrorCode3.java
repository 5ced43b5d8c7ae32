/*
 * Error codes reported to ad listeners, each pairing a number with a readable message. toString
 * joins the two, so NO_FILL prints as "10: No fill.".
 */
package unnamed;

public enum ErrorCode3 {

    INTERNAL_ERROR              (0, "Oops, Internal error."),
    INVALID_REQUEST             (1, "Invalid, request"),
    NETWORK_ERROR               (2, "Network error."),
    NETWORK_NOT_AVAILABLE       (3, "Network not available."),
    NETWORK_CONNECTIVITY_ERROR  (4, "Cannot download file with this connectivity."),

    NO_FILL                     (10, "No fill."),

    KEY_NOT_PROVIDED            (499, "Ad key not provided."),
    /**
     * AdResponseParser compares the server's err text against this same wording, using its own
     * literal.
     */
    KEY_NOT_MATCH               (500, "App id, App key not match."),
    CONTENT_TYPE_NOT_SUPPORT    (501, "This type of content type is not supported."),
    VIDEO_FILE_CORRUPT          (502, "Can't play this video."),
    INVALID_JSON                (503, "Invalid JSON, error parsing Ad Video data."),
    MALFORMED_URL               (504, "Malformed URL Exception, the given resource url is not acceptable."),
    CONNECTION_ERROR            (505, "Server connection error."),
    NO_PERMISSION               (506, "No permission! set it in the manifest."),
    VIDEO_RATIO_UNSUPPORTED     (507, "Video ratio unsupported."),;

    private final int code;
    private final String message;

    ErrorCode3(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns only the number; the message is reachable only through toString.
     */
    public final int getCode() {
        return code;
    }

    @Override
    public final String toString() {
        return code + ": " + message;
    }

}
