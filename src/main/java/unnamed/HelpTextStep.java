/*
 * Step that shows two help pages at once. HelpTextDismissAction is set before the dialog opens, so
 * closing it brings up the highlight.
 */
package unnamed;

import com.welmelor.warGame.R;

final class HelpTextStep extends TutorialStep {
	HelpTextStep(TutorialScene3 owner) {
		super(owner);
	}

	@Override
	public final void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(R.string.tf_help4_1, 2);
		TutorialScene2.getInstance().setListener(new HelpTextDismissAction(this));
		TutorialScene2.getInstance().showDialog(true);
	}
}
