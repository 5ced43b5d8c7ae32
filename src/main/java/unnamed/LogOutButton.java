package unnamed;

/** Options: leaves the account and goes back to the title, where tapping signs in again. */
final class LogOutButton extends ControlledSprite {

	private final OptionsDialog dialog;

	LogOutButton(OptionsDialog dialog, Entity root, float x, float y, String id) {
		super(root, x, y, id);
		this.dialog = dialog;
	}

	@Override
	public final void onInit() {
		dialog.playSound("Click");
		dialog.hide();
		PlayGamesManager.getInstance().client.disconnect();
		MainScene.getInstance().switchScene("TitleScene");
	}
}
