/*
 * Tutorial step that only calls TutorialScene.showHighlight(340, 30, 140, 146), the same values as
 * TutorialHighlightTwo.
 */
package unnamed;

final class TutorialHighlightFour
	extends TutorialStep {

	TutorialHighlightFour(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialScene.getInstance().showHighlight(340, 30, 140, 146);
	}
}
