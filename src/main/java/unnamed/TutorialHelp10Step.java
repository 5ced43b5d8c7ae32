/*
 * Tutorial step that shows TutorialScene2 and calls loadPages(tf_help10_1, 2). It registers
 * TutorialHelp10Callback as the finish listener before the dialog opens.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp10Step
	extends TutorialStep {

	TutorialHelp10Step(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(R.string.tf_help10_1, 2);
		TutorialScene2.getInstance().setListener(new TutorialHelp10Callback(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
