package unnamed;

/**
 * Keeps the server time as the player's log-out date (the idle reward counts from it); without a
 * server time the old date stays.
 */
final class LogOutDateListener extends ResultCallback {
	private PlayerData playerData;

	LogOutDateListener(PlayerData playerData) {
		this.playerData = playerData;
	}

	@Override
	public final void onResult(String time) {
		if (time == null)
			return;
		playerData.logOutDate = time;
		playerData.save();
	}
}
