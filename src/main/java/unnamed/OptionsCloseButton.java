/*
 * A button whose tap handler, onInit, plays the click sound and then hides the options dialog that
 * owns it.
 */
package unnamed;

/** Options: closes the dialog. */
final class OptionsCloseButton extends ControlledSprite {

	private final OptionsDialog dialog;

	OptionsCloseButton(OptionsDialog dialog, Entity root, float x, float y, String id) {
		super(root, x, y, id);
		this.dialog = dialog;
	}

	@Override
	public final void onInit() {
		dialog.playSound("Click");
		dialog.hide();
	}
}
