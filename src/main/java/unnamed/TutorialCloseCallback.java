/*
 * When the dialog finishes, hides TutorialScene2 and calls TutorialScene.showHighlight(125, 428,
 * 83, 79).
 */
package unnamed;

final class TutorialCloseCallback
	implements OnFinishListener {

	TutorialCloseCallback(TutorialHelpSkipStep step) {
	}

	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(125, 428, 83, 79);
	}
}
