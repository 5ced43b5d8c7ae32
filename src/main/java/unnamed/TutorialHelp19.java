/*
 * Tutorial step that opens the two-page tf_help19_1 dialog in TutorialScene2 and sets
 * TutorialHelp19Callback to run when it finishes.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp19 extends TutorialStep {

	TutorialHelp19(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help19_1, 2);
		TutorialScene2.getInstance().setListener(
				new TutorialHelp19Callback(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
