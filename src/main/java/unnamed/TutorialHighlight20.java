/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight10 uses.
 */
package unnamed;

final class TutorialHighlight20 extends TutorialStep {

	TutorialHighlight20(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(340, 30, 140, 146);
	}
}
