/*
 * When the dialog finishes, hides TutorialScene2 and shows one fixed TutorialScene highlight.
 */
package unnamed;

final class TutorialHelp16Callback implements OnFinishListener {

	TutorialHelp16Callback(TutorialHelp16 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(32, 234, 130, 186);
	}
}
