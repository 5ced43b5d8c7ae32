package unnamed;

/**
 * The friend-invitation check's answer: "false" (or nothing) when there is no invitation,
 * otherwise the invitation's text, shown to the player.
 */
final class InvitationListener extends ResultCallback {
	InvitationListener(PlayerData playerData) {
	}

	@Override
	public final void onResult(String result) {
		if (result.length() > 0 && !result.equals("false"))
			MessageDialog.getInstance().showMessage(result);
	}
}
