/*
 * Tutorial step that shows TutorialScene2 and calls loadPages(tf_help8_1, 2). It registers
 * TutorialHelp8Callback as the finish listener before the dialog opens.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp8Step
	extends TutorialStep {

	TutorialHelp8Step(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(R.string.tf_help8_1, 2);
		TutorialScene2.getInstance().setListener(new TutorialHelp8Callback(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
