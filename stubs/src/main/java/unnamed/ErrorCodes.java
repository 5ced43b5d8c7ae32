// Stand-in for the Play Games helper's error-code names (sign-in service): codes as readable text.
package unnamed;

final class ErrorCodes {
	static String serviceErrorToString(int code) {
		return code == 0 ? "SUCCESS" : "SERVICE_ERROR(" + code + ")";
	}

	static String activityResultToString(int code) {
		return code == -1 ? "RESULT_OK" : code == 0 ? "RESULT_CANCELED" : "ACTIVITY_RESULT(" + code + ")";
	}
}
