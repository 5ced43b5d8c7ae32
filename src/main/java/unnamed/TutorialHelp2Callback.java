/*
 * When the dialog finishes, hides TutorialScene2 and calls TutorialScene.showHighlight(15, 703,
 * 84, 75).
 */
package unnamed;

final class TutorialHelp2Callback
	implements OnFinishListener {

	TutorialHelp2Callback(TutorialHelp2Step step) {
	}

	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(15, 703, 84, 75);
	}
}
