/*
 * When the dialog finishes, hides TutorialScene2 and highlights the same region as
 * TutorialHelp14Callback.
 */
package unnamed;

final class TutorialHelp18Callback implements OnFinishListener {

	TutorialHelp18Callback(TutorialHelp18 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(15, 703, 84, 75);
	}
}
