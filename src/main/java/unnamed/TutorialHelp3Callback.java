/*
 * When the dialog finishes, hides TutorialScene2 and shows one fixed TutorialScene highlight.
 */
package unnamed;

final class TutorialHelp3Callback implements OnFinishListener {

	TutorialHelp3Callback(TutorialHelp3 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(359, 425, 83, 79);
	}
}
