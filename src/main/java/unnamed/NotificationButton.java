/*
 * A toggle that flips the notification setting on each tap, saves it at once and updates its own
 * look.
 */
package unnamed;

/** Options: turns notifications on and off (GameSettings.notificationEnabled). */
final class NotificationButton extends ToggleButton {

	private final OptionsDialog dialog;

	NotificationButton(OptionsDialog dialog, Entity root, float x, float y, String id) {
		super(root, x, y, id);
		this.dialog = dialog;
	}

	@Override
	public final void onInit() {
		dialog.playSound("Click");
		GameSettings settings = GameSettings.getInstance();
		settings.notificationEnabled = !settings.notificationEnabled;
		settings.save();
		// State 0 shows on and 1 shows off, so the button always follows the saved flag.
		setOn(settings.notificationEnabled ? 0 : 1);
	}
}
