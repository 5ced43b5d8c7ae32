/*
 * When the dialog finishes, hides TutorialScene2 and highlights the same region as
 * TutorialHelp18Callback.
 */
package unnamed;

final class TutorialHelp14Callback implements OnFinishListener {

	TutorialHelp14Callback(TutorialHelp14 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(15, 703, 84, 75);
	}
}
