/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight22 uses.
 */
package unnamed;

final class TutorialHighlight4 extends TutorialStep {

	TutorialHighlight4(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(316, 27, 130, 186);
	}
}
