/*
 * Tutorial step that opens the one-page tf_help15_1 dialog in TutorialScene2 and sets
 * TutorialHelp15Callback to run when it finishes.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp15 extends TutorialStep {

	TutorialHelp15(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help15_1, 1);
		TutorialScene2.getInstance().setListener(
				new TutorialHelp15Callback(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
