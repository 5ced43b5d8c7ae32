/*
 * When the dialog finishes, hides TutorialScene2 and calls TutorialScene.showHighlight(28, 28,
 * 121, 173).
 */
package unnamed;

final class TutorialHelp8Callback
	implements OnFinishListener {

	TutorialHelp8Callback(TutorialHelp8Step step) {
	}

	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(28, 28, 121, 173);
	}
}
