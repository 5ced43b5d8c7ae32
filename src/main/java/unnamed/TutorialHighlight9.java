/*
 * Tutorial step whose execute shows a TutorialScene highlight on one fixed region.
 */
package unnamed;

final class TutorialHighlight9 extends TutorialStep {

	TutorialHighlight9(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(196, 74, 97, 136);
	}
}
