/*
 * When the dialog finishes, hides TutorialScene2 and shows one fixed TutorialScene highlight.
 */
package unnamed;

final class TutorialHelp12Callback implements OnFinishListener {

	TutorialHelp12Callback(TutorialHelp12 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(345, 368, 135, 64);
	}
}
