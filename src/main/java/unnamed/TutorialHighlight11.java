/*
 * Tutorial step whose execute shows a TutorialScene highlight on one fixed region.
 */
package unnamed;

final class TutorialHighlight11 extends TutorialStep {

	TutorialHighlight11(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(352, 74, 97, 136);
	}
}
