/*
 * Tutorial step whose execute shows a TutorialScene highlight on one fixed region.
 */
package unnamed;

final class TutorialHighlight14 extends TutorialStep {

	TutorialHighlight14(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(339, 248, 140, 64);
	}
}
