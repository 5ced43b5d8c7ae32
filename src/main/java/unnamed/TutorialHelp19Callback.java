/*
 * When the dialog finishes, hides TutorialScene2 and shows one fixed TutorialScene highlight.
 */
package unnamed;

final class TutorialHelp19Callback implements OnFinishListener {

	TutorialHelp19Callback(TutorialHelp19 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(168, 143, 98, 136);
	}
}
