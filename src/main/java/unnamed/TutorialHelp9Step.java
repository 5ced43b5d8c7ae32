/*
 * Tutorial step that shows TutorialScene2 and calls loadPages(tf_help9_1, 3). It registers
 * TutorialHelp9Callback as the finish listener before the dialog opens.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp9Step
	extends TutorialStep {

	TutorialHelp9Step(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(R.string.tf_help9_1, 3);
		TutorialScene2.getInstance().setListener(new TutorialHelp9Callback(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
