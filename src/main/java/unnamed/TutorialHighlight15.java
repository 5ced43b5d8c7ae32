/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight19 uses.
 */
package unnamed;

final class TutorialHighlight15 extends TutorialStep {

	TutorialHighlight15(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(259, 452, 132, 66);
	}
}
