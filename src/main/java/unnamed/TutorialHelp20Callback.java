/*
 * When the dialog finishes, hides TutorialScene2 and shows one fixed TutorialScene highlight.
 */
package unnamed;

final class TutorialHelp20Callback implements OnFinishListener {

	TutorialHelp20Callback(TutorialHelp20 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(21, 326, 126, 178);
	}
}
