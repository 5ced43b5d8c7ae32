/*
 * Options button that, when pressed, plays the dialog's "Click" sound and then has YoActivity open
 * PAGE.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/** Options: opens the page for reporting a problem. */
final class ReportButton extends ControlledSprite {

	static final String PAGE = "http://gamestudio.example/report";
	private final OptionsDialog dialog;

	ReportButton(OptionsDialog dialog, Entity root, float x, float y, String id) {
		super(root, x, y, id);
		this.dialog = dialog;
	}

	@Override
	public final void onInit() {
		dialog.playSound("Click");
		YoActivity.getInstance().openUrl(PAGE);
	}
}
