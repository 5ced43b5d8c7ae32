/*
 * When the first dialog finishes, hides TutorialScene2 and shows one fixed TutorialScene
 * highlight.
 */
package unnamed;

final class TutorialHelp1Callback implements OnFinishListener {

	TutorialHelp1Callback(TutorialHelp1 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(196, 726, 83, 74);
	}
}
