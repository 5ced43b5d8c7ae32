/*
 * Timed action that, after 3 seconds, shows four help pages with DelayedHelpDismissAction as the
 * listener, then stops so it runs once.
 */
package unnamed;

import com.welmelor.warGame.R;

final class DelayedHelpText extends TimedAction {
	DelayedHelpText(DelayedHelpStep owner, float delay, boolean flag) {
		super(3.0f, false);
	}
	@Override
	public final void onAction(){
		TutorialScene2.getInstance().show();
		TutorialScene2.getInstance().dialog.loadPages(R.string.tf_help5_1,4);
		TutorialScene2.getInstance().setListener(new DelayedHelpDismissAction(this));
		TutorialScene2.getInstance().showDialog(true);
		stop();
	}
}
