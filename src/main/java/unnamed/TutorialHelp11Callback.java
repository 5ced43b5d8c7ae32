/*
 * When the dialog finishes, hides TutorialScene2 and shows one fixed TutorialScene highlight.
 */
package unnamed;

final class TutorialHelp11Callback implements OnFinishListener {

	TutorialHelp11Callback(TutorialHelp11 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(35, 517, 102, 144);
	}
}
