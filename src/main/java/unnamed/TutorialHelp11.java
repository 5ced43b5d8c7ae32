/*
 * Timed action using the caller's time and no loop; when it fires it opens the two-page
 * tf_help11_1 dialog with TutorialHelp11Callback, then completes.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp11 extends TimedAction {

	TutorialHelp11(TutorialHelp11Starter parent, float secondTime, boolean loop) {
		super(secondTime, false);
	}

	@Override
	public void onAction() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help11_1, 2);
		TutorialScene2.getInstance().setListener(
				new TutorialHelp11Callback(this));
		TutorialScene2.getInstance().showDialog(true);
		complete();
	}
}
