/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight1 uses.
 */
package unnamed;

final class TutorialHighlight10 extends TutorialStep {

	TutorialHighlight10(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(340, 30, 140, 146);
	}
}
