/*
 * When the help dialog finishes, hides the dialog scene and highlights a fixed rectangle in
 * TutorialScene.
 */
package unnamed;

final class HelpTextDismissAction implements OnFinishListener {
	HelpTextDismissAction(HelpTextStep owner) {
	}

	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight((int)28,(int)28,(int)121,(int)173);
	}
}
