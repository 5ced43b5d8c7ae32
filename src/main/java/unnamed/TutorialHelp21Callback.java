/*
 * When the dialog finishes, hides TutorialScene2 and shows one fixed TutorialScene highlight.
 */
package unnamed;

final class TutorialHelp21Callback implements OnFinishListener {

	TutorialHelp21Callback(TutorialHelp21 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(43, 74, 97, 136);
	}
}
