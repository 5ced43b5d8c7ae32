// Stand-in for the in-app billing result (response code 0 is success).
package unnamed;

public final class BillingResult {
	public final int response;
	public final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response " + response + ")";
	}
}
