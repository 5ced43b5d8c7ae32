/*
 * When the dialog finishes, hides TutorialScene2 and shows one fixed TutorialScene highlight.
 */
package unnamed;

final class TutorialHelp13Callback implements OnFinishListener {

	TutorialHelp13Callback(TutorialHelp13 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(132, 741, 57, 48);
	}
}
