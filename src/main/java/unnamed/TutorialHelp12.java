/*
 * Tutorial step that opens the two-page tf_help12_1 dialog in TutorialScene2 and sets
 * TutorialHelp12Callback to run when it finishes.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp12 extends TutorialStep {

	TutorialHelp12(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help12_1, 2);
		TutorialScene2.getInstance().setListener(
				new TutorialHelp12Callback(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
