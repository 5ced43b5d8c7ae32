/*
 * Tutorial step whose execute shows a TutorialScene highlight on one fixed region.
 */
package unnamed;

final class TutorialHighlight6 extends TutorialStep {

	TutorialHighlight6(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(177, 326, 126, 178);
	}
}
