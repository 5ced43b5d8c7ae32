package unnamed;

public final class TimeCallback extends ResultCallback {
	private ServerTime owner;
	private ResultCallback callback;

	public TimeCallback(ServerTime serverTime, ResultCallback callback) {
		owner = serverTime;
		this.callback = callback;
	}

	@Override
	public final void onResult(String result) {
		// Only results starting with '@' are kept, without the '@'. Anything else, including an
		// empty result, sets serverTime to null. The callback gets the same value.
		if (result.length() > 0 && result.charAt(0) == '@') {
			owner.serverTime = result.substring(1, result.length());
		} else {
			owner.serverTime = null;
		}
		callback.onResult(owner.serverTime);
	}
}
