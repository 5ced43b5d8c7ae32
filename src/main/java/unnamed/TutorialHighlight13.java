/*
 * Tutorial step highlighting a fixed region, the same one TutorialHighlight12 uses.
 */
package unnamed;

final class TutorialHighlight13 extends TutorialStep {

	TutorialHighlight13(TutorialScene3 parent) {
		super(parent);
	}

	@Override
	public void execute() {
		TutorialScene.getInstance().showHighlight(340, 30, 140, 146);
	}
}
