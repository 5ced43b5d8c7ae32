/*
 * Tutorial step that only calls TutorialScene.showHighlight(259, 452, 132, 66).
 */
package unnamed;

final class TutorialHighlightOne
	extends TutorialStep {

	TutorialHighlightOne(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialScene.getInstance().showHighlight(259, 452, 132, 66);
	}
}
