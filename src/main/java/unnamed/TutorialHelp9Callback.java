/*
 * When the dialog finishes, hides TutorialScene2 and calls TutorialScene.showHighlight(35, 517,
 * 102, 144).
 */
package unnamed;

final class TutorialHelp9Callback
	implements OnFinishListener {

	TutorialHelp9Callback(TutorialHelp9Step step) {
	}

	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(35, 517, 102, 144);
	}
}
