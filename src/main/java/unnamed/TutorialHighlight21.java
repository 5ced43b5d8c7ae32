/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight2 uses.
 */
package unnamed;

final class TutorialHighlight21 extends TutorialStep {

	TutorialHighlight21(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(259, 452, 132, 66);
	}
}
