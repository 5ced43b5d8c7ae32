/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight4 uses.
 */
package unnamed;

final class TutorialHighlight22 extends TutorialStep {

	TutorialHighlight22(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(316, 27, 130, 186);
	}
}
