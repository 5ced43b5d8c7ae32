/*
 * Timed action built with a fixed time of 3 and no loop; when it fires it opens the four-page
 * tf_help1_1 dialog with TutorialHelp1Callback, then completes.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp1 extends TimedAction {

	TutorialHelp1(TutorialStrategy parent, float secondTime, boolean loop) {
		super(3, false);
	}

	@Override
	public void onAction() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help1_1, 4);
		TutorialScene2.getInstance().setListener(
				new TutorialHelp1Callback(this));
		TutorialScene2.getInstance().showDialog(true);
		complete();
	}
}
