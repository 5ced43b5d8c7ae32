/*
 * Options button that, when pressed, plays the dialog's "Click" sound and then has YoActivity open
 * PAGE.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/** Options: opens the page of the studio's other games. */
final class PromoButton extends ControlledSprite {

	static final String PAGE = "http://gamestudio.example/games";
	private final OptionsDialog dialog;

	PromoButton(OptionsDialog dialog, Entity root, float x, float y, String id) {
		super(root, x, y, id);
		this.dialog = dialog;
	}

	@Override
	public final void onInit() {
		dialog.playSound("Click");
		YoActivity.getInstance().openUrl(PAGE);
	}
}
