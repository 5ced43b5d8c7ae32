/*
 * Tutorial step that opens the two-page tf_help16_1 dialog in TutorialScene2 and sets
 * TutorialHelp16Callback to run when it finishes.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp16 extends TutorialStep {

	TutorialHelp16(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help16_1, 2);
		TutorialScene2.getInstance().setListener(
				new TutorialHelp16Callback(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
