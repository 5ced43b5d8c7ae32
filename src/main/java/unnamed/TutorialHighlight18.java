/*
 * Tutorial step whose execute shows a TutorialScene highlight on one fixed region.
 */
package unnamed;

final class TutorialHighlight18 extends TutorialStep {

	TutorialHighlight18(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(91, 108, 116, 112);
	}
}
