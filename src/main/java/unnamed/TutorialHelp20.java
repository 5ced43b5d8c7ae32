/*
 * Tutorial step that opens the two-page tf_help20_1 dialog in TutorialScene2 and sets
 * TutorialHelp20Callback to run when it finishes.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp20 extends TutorialStep {

	TutorialHelp20(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help20_1, 2);
		TutorialScene2.getInstance().setListener(
				new TutorialHelp20Callback(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
