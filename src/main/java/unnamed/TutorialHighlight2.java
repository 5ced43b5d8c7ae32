/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight15 uses.
 */
package unnamed;

final class TutorialHighlight2 extends TutorialStep {

	TutorialHighlight2(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(259, 452, 132, 66);
	}
}
