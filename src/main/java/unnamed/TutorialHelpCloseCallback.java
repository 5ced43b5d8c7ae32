/*
 * Finish listener for the help dialog: it hides TutorialScene2 and highlights a fixed rectangle in
 * TutorialScene.
 */
package unnamed;

final class TutorialHelpCloseCallback implements OnFinishListener {

	TutorialHelpCloseCallback(TutorialHelpDialogAction tutorialHelpDialogAction) {
	}

	@Override
	public final void onFinish() {
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight(15, 703, 84, 75);
	}
	
}
