package unnamed;

public final class ServerTimeCallback extends ResultCallback {
	private ServerTime owner;

	public ServerTimeCallback(ServerTime serverTime) {
		owner = serverTime;
	}

	@Override
	public final void onResult(String result) {
		// Only results starting with '@' are kept, without the '@'. Anything else, including an
		// empty result, sets serverTime to null.
		if (result.length() > 0 && result.charAt(0) == '@') {
			owner.serverTime = result.substring(1, result.length());
		} else {
			owner.serverTime = null;
		}
		ServerTime time = owner;
	}
}
