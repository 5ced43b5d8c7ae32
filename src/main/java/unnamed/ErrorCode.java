/*
 * Ad failure causes, each constant with a numeric code and a message; toString joins them, so
 * ERR_NETWORK_ERROR prints "5 : Network error".
 */
package unnamed;

public enum ErrorCode {

	ERR_UNKNOWN(0, "Unknown error"),
	ERR_UNDER_PREPARING(1, "Previous ad is under preparing"),
	ERR_UNDER_SHOWING(2, "Previous ad is under playing"),
	ERR_BAD_REQUEST(3, "Bad request: Invalid userId, key or ad_id"),
	ERR_NO_INIT(4, "Not initialized! Please call init() first"),
	ERR_NETWORK_ERROR(5, "Network error"),
	ERR_SERVER_ERROR(6, "Server error"),
	ERR_NO_VM(7, "No available Adplay VM"),
	/**
	 * The message text is the only place the version requirement appears; nothing in this enum
	 * checks the Android version.
	 */
	ERR_OS_NOT_SUPPORT(8, "Android version should be 4.3 or above"),
	ERR_DOWNLOAD_ERROR(9, "Download resource error"),
	ERR_EXPIRED(10, "The ad is not expired"),
	ERR_NOT_READY(11, "Ad is not ready to show");
	
	private final int code;
	private final String message;

	private ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public final String toString() {
		return code + " : " + message;
	}
}
