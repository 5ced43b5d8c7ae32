/*
 * When the dialog finishes, hides TutorialScene2 and calls TutorialScene.showHighlight(132, 741,
 * 57, 48).
 */
package unnamed;

final class TutorialHelp10Callback
	implements OnFinishListener {

	TutorialHelp10Callback(TutorialHelp10Step step) {
	}

	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(132, 741, 57, 48);
	}
}
