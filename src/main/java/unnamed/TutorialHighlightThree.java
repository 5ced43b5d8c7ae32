/*
 * Tutorial step that only calls TutorialScene.showHighlight(35, 517, 102, 144), the values
 * TutorialHelp9Callback uses.
 */
package unnamed;

final class TutorialHighlightThree
	extends TutorialStep {

	TutorialHighlightThree(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialScene.getInstance().showHighlight(35, 517, 102, 144);
	}
}
