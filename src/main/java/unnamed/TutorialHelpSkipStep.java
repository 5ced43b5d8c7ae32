/*
 * Tutorial step that shows TutorialScene2 with the tf_help7_1 pages (count 1) and a
 * TutorialCloseCallback as its listener; unlike TutorialHelpStep, it opens the dialog at once.
 */
package unnamed;

final class TutorialHelpSkipStep extends TutorialStep {
	TutorialHelpSkipStep(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public final void execute() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(com.welmelor.warGame.R.string.tf_help7_1, 1);
		
		TutorialScene2.getInstance().setListener(new TutorialCloseCallback(this));
		
		TutorialScene2.getInstance().showDialog(true);
	}

}
