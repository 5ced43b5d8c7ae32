/*
 * Timed action that waits for the given duration (the tutorial's stepDelay when TutorialHelpStep
 * starts it), then shows TutorialScene2, loads the tf_help6_1 pages with count 3, sets
 * TutorialHelpCloseCallback as the close listener, and finishes.
 */
package unnamed;

final class TutorialHelpDialogAction extends TimedAction {
	TutorialHelpDialogAction(TutorialHelpStep parent, float duration, boolean random) {
		super(duration, false);
	}

	@Override
	public final void onAction() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(com.welmelor.warGame.R.string.tf_help6_1, 3);
		TutorialScene2.getInstance().setListener(new TutorialHelpCloseCallback(this));
		TutorialScene2.getInstance().showDialog(true);
		
		this.finish();
	}
	
}
