/*
 * When the dialog finishes, hides TutorialScene2 and highlights the same region as
 * TutorialHelp15Callback.
 */
package unnamed;

final class TutorialHelp17Callback implements OnFinishListener {

	TutorialHelp17Callback(TutorialHelp17 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(263, 430, 83, 79);
	}
}
