/*
 * Main-menu settings button: plays the click sound, creates the shared OptionsDialog instance if
 * it doesn't exist yet, and shows it.
 */
package unnamed;

final class SettingButton extends ControlledSprite {
	/** The main scene. */
	private MainScene owner;

	SettingButton(final MainScene pOwner, final BaseScene pBaseScene, final float pX, final float pY, final String pId) {
		super(pBaseScene, 357, 45, pId);
		this.owner = pOwner;
	}

	@Override
	public final void onInit() {
		owner.playMusic("Click");
		if (OptionsDialog.instance == null) {
			OptionsDialog.instance = new OptionsDialog();
		}
		OptionsDialog.instance.show();
	}
}
