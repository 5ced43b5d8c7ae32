/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight8 uses.
 */
package unnamed;

final class TutorialHighlight1 extends TutorialStep {

	TutorialHighlight1(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(340, 30, 140, 146);
	}
}
