/*
 * Why an ad was closed, each constant with a numeric code and a description; toString joins them,
 * so CLOSE_BUTTON prints "3 : Leave by Exit button".
 */
package unnamed;

public enum CloseReason {

	CLOSE_SYSTEM_LEAVE(0, "System leave such as home key is pressed"), 
    CLOSE_SYSTEM_BACKKEY(1, "Leave by Back key"),
    CLOSE_TOSTORE(2, "Leave and to store"),
    CLOSE_BUTTON(3, "Leave by Exit button"),
    CLOSE_TRIAL_END(4, "Trial is finished");
	
	private final int code;
	private final String description;

	private CloseReason(int code, String description) {
		this.code = code;
		this.description = description;
	}

	@Override
	public final String toString() {
		return code + " : " + description;
	}
}
