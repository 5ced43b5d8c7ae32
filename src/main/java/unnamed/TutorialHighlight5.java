/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight7 uses.
 */
package unnamed;

final class TutorialHighlight5 extends TutorialStep {

	TutorialHighlight5(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(351, 38, 110, 40);
	}
}
