/*
 * Tutorial step that opens the one-page tf_help13_1 dialog in TutorialScene2 and sets
 * TutorialHelp13Callback to run when it finishes.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp13 extends TutorialStep {

	TutorialHelp13(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help13_1, 1);
		TutorialScene2.getInstance().setListener(
				new TutorialHelp13Callback(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
