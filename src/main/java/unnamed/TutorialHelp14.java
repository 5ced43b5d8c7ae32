/*
 * Timed action using the caller's time and no loop; when it fires it opens the three-page
 * tf_help14_1 dialog with TutorialHelp14Callback, then completes.
 */
package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp14 extends TimedAction {
	
	TutorialHelp14(TutorialHelp14Starter parent, float secondTime, boolean loop) {
		super(secondTime, false);
	}

	@Override
	public void onAction() {
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(
				R.string.tf_help14_1, 3);
		TutorialScene2.getInstance().setListener(
				new TutorialHelp14Callback(this));
		TutorialScene2.getInstance().showDialog(true);
		complete();
	}
}
