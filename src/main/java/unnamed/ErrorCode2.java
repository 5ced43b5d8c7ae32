package unnamed;

/**
 * The codes are not contiguous. getCode is passed on as the failure code in
 * AdnBannerListener.onEvent, except NO_FILL, which is passed on as the no-fill code 3.
 */
public enum ErrorCode2 {
    INTERNAL_ERROR(0, "Internal error."),
    INVALID_REQUEST(1, "Invalid request."),
    NETWORK_ERROR(2, "Network error."),
    NETWORK_NOT_AVAILABLE(3, "Network not available."),
    NETWORK_CONNECTIVITY_ERROR(4, "Network connectivity error."),
    NO_FILL(10, "No fill."),
    KEY_NOT_PROVIDED(499, "Key not provided."),
    KEY_NOT_MATCH(500, "App id, App key not match."),
    CONTENT_TYPE_NOT_SUPPORT(501, "This type of content type is not supported.");

    private final int code;
    private final String message;

    ErrorCode2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Prints the code and then the message, e.g. "10: No fill."
     */
    public final String toString() {
        return this.code + ": " + this.message;
    }
}
