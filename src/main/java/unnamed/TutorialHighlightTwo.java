/*
 * Tutorial step that only calls TutorialScene.showHighlight(340, 30, 140, 146), like
 * TutorialHighlightFour.
 */
package unnamed;

final class TutorialHighlightTwo
	extends TutorialStep {

	TutorialHighlightTwo(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialScene.getInstance().showHighlight(340, 30, 140, 146);
	}
}
