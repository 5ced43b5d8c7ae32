/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight5 uses.
 */
package unnamed;

final class TutorialHighlight7 extends TutorialStep {

	TutorialHighlight7(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(351, 38, 110, 40);
	}
}
