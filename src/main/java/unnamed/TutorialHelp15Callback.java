/*
 * When the dialog finishes, hides TutorialScene2 and highlights the same region as
 * TutorialHelp17Callback.
 */
package unnamed;

final class TutorialHelp15Callback implements OnFinishListener {

	TutorialHelp15Callback(TutorialHelp15 parent) {
	}

	@Override
	public void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(263, 430, 83, 79);
	}
}
